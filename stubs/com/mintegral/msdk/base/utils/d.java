/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * the source package as a request sends it ("" for none).
 */
package com.mintegral.msdk.base.utils;

import android.content.Context;

public class d {
    public static String a(String packageName, Context context) {
        return packageName == null ? "" : packageName;
    }
}
