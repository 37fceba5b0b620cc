/*
 * Stand-in for the umeng share and sign-in SDK (com.umeng.socialize, not served): no platform app is here, so every sign-in and share reports failure, never a signed-in user or a share made.
 * The sign-in settings.
 */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
