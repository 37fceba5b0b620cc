/*
 * Stand-in for the CommonTitleBar library's screen helper (com.wuhenzhizao, not served).
 */
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
