/*
 * Stand-in for the umeng share and sign-in SDK (com.umeng.socialize, not served): no platform app is here, so every sign-in and share reports failure, never a signed-in user or a share made.
 * Asking a platform for the user's info answers, on the main thread, that the platform is not
 * installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static final int ACTION_GET_INFO = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_INFO, new Throwable(platform + " " + NOT_INSTALLED));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
