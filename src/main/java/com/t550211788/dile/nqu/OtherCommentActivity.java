/*
 * Plain Activity that only runs the default creation step and sets no content view.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

//选择看他人评论页面
public class OtherCommentActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
