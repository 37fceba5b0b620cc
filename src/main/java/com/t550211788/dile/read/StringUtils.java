package com.t550211788.dile.read;

import android.content.Context;

import com.t550211788.dile.base.App;

public class StringUtils {
    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /** The text in the script the reader shows: the server's own, so unchanged. */
    public static String convertCC(String text, Context context) {
        return text;
    }
}
