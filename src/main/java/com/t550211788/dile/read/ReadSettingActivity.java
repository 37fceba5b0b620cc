/*
 * Settings screen with a single switch, drawn by iv_fanye, whose state is kept in the boolean
 * preference "isOpen". Turning the switch off happens at once. Turning it on first asks for
 * confirmation, then loads one native express ad, and stores true only when that ad reports that
 * it has been shown. The field isOpen follows the preference and also serves as the default when
 * the preference is read.
 */
package com.t550211788.dile.read;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.t550211788.dile.R;
import com.t550211788.dile.utils.TTAdManagerHolder;

import java.util.List;

public class ReadSettingActivity extends Activity {
    ImageView       iv_fanye;
    TextView        tv_title;
    ImageView       tv_back;
    /**
     * Used as the default for preference reads and as the value written back; it starts false, so
     * a missing preference reads as off.
     */
    private boolean isOpen = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_setting);

        iv_fanye = findViewById(R.id.iv_fanye);
        tv_title = findViewById(R.id.tv_title);
        tv_back = findViewById(R.id.tv_back);

        tv_title.setText("更多设置");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // close_btn marks the on state and open_btn the off state, both here and in the click
        // handler.
        if (SharedPreUtils.getInstance().getBoolean("isOpen", isOpen)) {
            iv_fanye.setImageResource(R.drawable.close_btn);
        } else {
            iv_fanye.setImageResource(R.drawable.open_btn);
        }

        iv_fanye.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The stored preference, not the field, decides which way a click turns the
                // switch.
                if (SharedPreUtils.getInstance().getBoolean("isOpen", isOpen)) {
                    isOpen = false;
                    iv_fanye.setImageResource(R.drawable.open_btn);
                    SharedPreUtils.getInstance().putBoolean("isOpen", isOpen);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReadSettingActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("该功能属于高级功能,非会员开启需要观看广告");
                    builder.setPositiveButton("去看广告", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            watchAdThenOpen();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling writes nothing, so the stored preference and the icon
                            // stay off.
                            isOpen = false;
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /** Volume-key paging turns on once the ad has been shown. */
    private void watchAdThenOpen() {
        // Asks for a single ad, which matches the use of only the first entry in the load
        // callback.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setAdCount(1).build();
        TTAdManagerHolder.get().createAdNative(this).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error leaves the switch off and shows no message.
            @Override public void onError(int code, String message) {
            }

            @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result ends here and leaves the switch off.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override public void onAdClicked(View view, int type) {
                    }

                    @Override public void onAdShow(View view, int type) {
                        // Only the show callback turns the switch on and saves it; a click or a
                        // render failure on its own changes nothing.
                        isOpen = true;
                        SharedPreUtils.getInstance().putBoolean("isOpen", isOpen);
                        iv_fanye.setImageResource(R.drawable.close_btn);
                    }

                    @Override public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                // render is called after the interaction listener has been set, so the show and
                // render callbacks reach this listener.
                ads.get(0).render();
            }
        });
    }
}
