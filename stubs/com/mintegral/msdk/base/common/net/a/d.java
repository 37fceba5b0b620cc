/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * adds the device's common parameters to a request.
 */
package com.mintegral.msdk.base.common.net.a;

import android.os.Build;

import com.mintegral.msdk.base.common.net.l;

public class d {
    public static void c(l params) {
        params.a("platform", "1");
        params.a("os_version", Build.VERSION.RELEASE);
        params.a("model", Build.MODEL);
    }
}
