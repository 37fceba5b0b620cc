/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk, not served; no ads are fetched):
 * makes the loader of ads for a screen.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
