/*
 * A bottom-anchored dialog whose controls each write a ReadSettingManager value and apply it at
 * once. Brightness goes to the window through BrightnessUtils, text size and background go to the
 * PageLoader, and background changes are also posted as SWITCH_COLOR on the EventBus. Initial
 * values are set from settings before the listeners are attached, so opening the dialog writes
 * nothing. "More" closes the dialog and starts ReadSettingActivity for a result.
 */
package com.t550211788.dile.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The reader's settings at the bottom of the screen: brightness (or the system's), text size,
 * background, and "more settings" (ReadSettingActivity). Each change applies to the page at once and
 * is kept for the next opening.
 */
public class ReadSettingDialog extends Dialog {
    /**
     * Pixel values are computed once when the class loads; from the 18sp default, 2sp steps stay
     * on even sp sizes within 12 to 32.
     */
    private static final int TEXT_STEP = ScreenUtils.spToPx(2);
    private static final int TEXT_MIN = ScreenUtils.spToPx(12);
    private static final int TEXT_MAX = ScreenUtils.spToPx(32);
    private final Activity activity;
    private final PageLoader pageLoader;
    private final ReadSettingManager settings = ReadSettingManager.getInstance();
    private final CheckBox brightnessAuto;
    private final TextView fontSize;

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity);
        this.activity = activity;
        this.pageLoader = pageLoader;
        setContentView(R.layout.dialog_read_setting);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        SeekBar brightness = findViewById(R.id.read_setting_sb_brightness);
        brightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        fontSize = findViewById(R.id.read_setting_tv_font);
        // 0 to 255, the range ReadSettingManager stores.
        brightness.setMax(255);
        brightness.setProgress(settings.getBrightness());
        // Set before the listener below is attached, so this does not fire it and rewrite the
        // setting.
        brightnessAuto.setChecked(settings.isBrightnessAuto());
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags count; the setProgress above does not uncheck auto or store anything.
                if (fromUser) {
                    // If auto was checked, this fires the checkbox listener, which stores auto off
                    // and applies the old brightness; the next two lines then store and apply the
                    // new one.
                    brightnessAuto.setChecked(false);
                    settings.setBrightness(progress);
                    BrightnessUtils.setBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessAuto.setOnCheckedChangeListener((button, auto) -> {
            settings.setAutoBrightness(auto);
            if (auto) {
                BrightnessUtils.setDefaultBrightness(activity);
            } else {
                BrightnessUtils.setBrightness(activity, settings.getBrightness());
            }
        });
        // The label shows pixels, not sp.
        fontSize.setText(String.valueOf(settings.getTextSize()));
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(-TEXT_STEP));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(TEXT_STEP));
        LinearLayout backgrounds = findViewById(R.id.read_setting_ll_bg);
        // Child i of the row is style i, so the row's child order must match the style numbers.
        for (int i = 0; i < backgrounds.getChildCount(); i++) {
            final int style = i;
            backgrounds.getChildAt(i).setOnClickListener(v -> {
                pageLoader.setPageStyle(style);
                EventBus.getDefault().post(new EventMessage(EventConstant.SWITCH_COLOR, style));
            });
        }
        findViewById(R.id.read_setting_tv_more).setOnClickListener(v -> {
            // The result comes back to the activity under REQUEST_MORE_SETTING.
            dismiss();
            activity.startActivityForResult(new Intent(activity, ReadSettingActivity.class), ReadActivity.REQUEST_MORE_SETTING);
        });
    }

    private void changeTextSize(int step) {
        // The current size is read from settings, not from the label. Example at 3 px per sp: min
        // 36, max 96, step 6; 93 + 6 = 99 clamps to 96.
        int size = Math.max(TEXT_MIN, Math.min(TEXT_MAX, settings.getTextSize() + step));
        pageLoader.setTextSize(size);
        fontSize.setText(String.valueOf(size));
    }

    public boolean isBrightFollowSystem() {
        // The checkbox tracks the stored auto flag after every change made here.
        return brightnessAuto.isChecked();
    }
}
