/*
 * Converts dp and sp to whole pixels with the app's display metrics and looks up system bar
 * heights by resource name.
 */
package com.t550211788.dile.read;

import android.content.res.Resources;
import android.util.TypedValue;

import com.t550211788.dile.base.App;

public class ScreenUtils {
    private static Resources resources() {
        return App.getInstance().getResources();
    }

    public static int dpToPx(float dp) {
        // Rounded to the nearest pixel, so 1.5 px becomes 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources().getDisplayMetrics()));
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    private static int dimen(String name) {
        int id = resources().getIdentifier(name, "dimen", "android");
        // getIdentifier answers 0 when the name is not found, and then the height is 0.
        return id > 0 ? resources().getDimensionPixelSize(id) : 0;
    }
}
