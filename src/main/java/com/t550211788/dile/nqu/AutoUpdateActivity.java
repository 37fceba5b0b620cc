/*
 * When created, this Activity sets no layout and asks Bugly's Beta module to check for an upgrade,
 * passing false for both checkUpgrade flags; then it finishes, leaving no empty screen behind.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.bugly.beta.Beta;

public class AutoUpdateActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Beta.checkUpgrade(false, false);
        finish();

    }
}
