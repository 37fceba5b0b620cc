/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * a debug log.
 */
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class i {
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
