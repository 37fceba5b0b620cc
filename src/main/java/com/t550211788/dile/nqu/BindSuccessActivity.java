/*
 * Confirms a phone binding. On creation it reports the And_bindPhone effect point to OpenInstall
 * with value 1. Its finish button opens CashOutActivity again with the extras that led here (uid,
 * money), number "0" and the phone just bound (shared preference number_bind) as number_bind; a
 * binding begun in the task centre, which gives no money, goes back there.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.t550211788.dile.R;
import com.t550211788.dile.read.SharedPreUtils;

public class BindSuccessActivity extends Activity {

    private TextView tv_finish_success;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_success);
        // This is reported each time the Activity is created, so every visit counts once.
        OpenInstall.reportEffectPoint("And_bindPhone", 1L);
        findViewById(R.id.tv_finish_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getIntent().hasExtra("money")) {
                    startActivity(new Intent(BindSuccessActivity.this, MyTaskActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return;
                }
                Intent cash = new Intent(BindSuccessActivity.this, CashOutActivity.class);
                cash.putExtras(getIntent());
                cash.putExtra("number", "0");
                cash.putExtra("number_bind", SharedPreUtils.getInstance().getString("number_bind"));
                startActivity(cash);
            }
        });
    }
}
