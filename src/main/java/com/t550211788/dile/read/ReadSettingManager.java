/*
 * The reader's settings read and written by key through SharedPreUtils, with each getter reading
 * the stored value on every call rather than caching it. Numbers are stored as strings and parsed
 * back, falling back to a default when a value is unset or not a number.
 */
package com.t550211788.dile.read;

/**
 * The reader's settings, kept in SharedPreUtils: text size (px), background (0 to 4), night mode,
 * brightness (0 to 255, or the system's) and full screen.
 */
public class ReadSettingManager {
    /**
     * Matches the 0 to 4 background range.
     */
    public static final int PAGE_STYLE_COUNT = 5;
    private static final String TEXT_SIZE = "read_text_size";
    private static final String PAGE_STYLE = "read_page_style";
    private static final String NIGHT = "read_night_mode";
    private static final String BRIGHTNESS = "read_brightness";
    private static final String BRIGHTNESS_AUTO = "read_brightness_auto";
    private static final String FULL_SCREEN = "read_full_screen";
    /**
     * Made eagerly; it holds no state, so every caller sees the same stored values.
     */
    private static final ReadSettingManager instance = new ReadSettingManager();

    public static ReadSettingManager getInstance() {
        return instance;
    }

    private static SharedPreUtils prefs() {
        return SharedPreUtils.getInstance();
    }

    /**
     * An unset key yields the empty default string, which fails to parse and gives def; so does
     * any non-numeric value.
     */
    private static int getInt(String key, int def) {
        try {
            return Integer.parseInt(prefs().getString(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getTextSize() {
        // The default is 18sp in pixels for the current display.
        return getInt(TEXT_SIZE, ScreenUtils.spToPx(18));
    }

    public void setTextSize(int size) {
        prefs().putString(TEXT_SIZE, String.valueOf(size));
    }

    public int getPageStyle() {
        return getInt(PAGE_STYLE, 0);
    }

    public void setPageStyle(int style) {
        prefs().putString(PAGE_STYLE, String.valueOf(style));
    }

    public boolean isNightMode() {
        return prefs().getBoolean(NIGHT, false);
    }

    public void setNightMode(boolean night) {
        prefs().putBoolean(NIGHT, night);
    }

    public int getBrightness() {
        // Used when no manual brightness was ever saved.
        return getInt(BRIGHTNESS, 150);
    }

    public void setBrightness(int brightness) {
        prefs().putString(BRIGHTNESS, String.valueOf(brightness));
    }

    public boolean isBrightnessAuto() {
        // Defaults to true, so a first start follows the system brightness.
        return prefs().getBoolean(BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().putBoolean(BRIGHTNESS_AUTO, auto);
    }

    public boolean isFullScreen() {
        return prefs().getBoolean(FULL_SCREEN, false);
    }
}
