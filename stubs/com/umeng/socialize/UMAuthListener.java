/*
 * Stand-in for the umeng share and sign-in SDK (com.umeng.socialize, not served): no platform app is here, so every sign-in and share reports failure, never a signed-in user or a share made.
 * Told how a third-party sign-in goes.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
