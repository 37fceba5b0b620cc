/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk, not served; no ads are fetched):
 * the SDK's entry: its ad manager.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
