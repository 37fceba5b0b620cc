/*
 * Reads the system brightness settings and overrides brightness for one activity's window only.
 * The system setting itself is never written.
 */
package com.t550211788.dile.read;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The reading screen's brightness: its own (0 to 255) or the system's.
 */
public class BrightnessUtils {
    public static boolean isAutoBrightness(Activity activity) {
        // A missing mode setting counts as manual.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // 125 is returned when the setting is missing.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..255 and scaled to the window's 0..1 range: 128 gives about
        // 0.502, 300 gives 1.0 and 0 gives 1/255.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
