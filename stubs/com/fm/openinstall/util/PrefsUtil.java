/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the SDK's flags and counters, kept in SharedPreferences.
 */
package com.fm.openinstall.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("openinstall", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
