/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the SDK's log.
 */
package com.fm.openinstall.util;

import android.util.Log;

public class Logger {
    public static boolean debug = false;
    private static final String TAG = "OpenInstall";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logFormat(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
