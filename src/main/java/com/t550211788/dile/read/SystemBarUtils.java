/*
 * Sets and clears system UI visibility flags on the window's decor view. add ORs flags in and
 * remove masks them out, so every other flag is kept. The show methods clear only the hiding flags
 * and leave LAYOUT_STABLE, so the content layout does not jump when bars reappear.
 */
package com.t550211788.dile.read;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Shows and hides the status and navigation bars over the page.
 */
public class SystemBarUtils {
    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the now transparent status bar.
        add(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void hideStableStatusBar(Activity activity) {
        add(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        remove(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        // IMMERSIVE_STICKY makes a swipe show the bars only briefly, keeping the hide flag.
        add(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showStableNavBar(Activity activity) {
        // IMMERSIVE_STICKY stays set, unlike in showUnStableNavBar.
        remove(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static void showUnStableNavBar(Activity activity) {
        remove(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static void add(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void remove(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
