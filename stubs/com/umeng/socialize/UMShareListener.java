/*
 * Stand-in for the umeng share and sign-in SDK (com.umeng.socialize, not served): no platform app is here, so every sign-in and share reports failure, never a signed-in user or a share made.
 * Told how a share goes.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
