/*
 * Stand-in for part of the com.obsadex SDK that its campaign requests build on (not served):
 * what every campaign request has: the app's parameters, the built request (url, requestData) and
 * the main-thread handler that tells the callback once a background task has built it.
 */
package com.obsadex.campaign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.base.common.net.l;

public abstract class BaseRequest {
    protected final int keywordMessage = 1;
    protected final int cleverMessage = 2;
    protected Context context;
    protected ResultCallback callback;
    protected l params;
    protected l requestData;
    protected String url;
    protected Handler handler;

    protected BaseRequest(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (callback != null) {
                callback.onResult(this);
            }
            return true;
        });
    }

    protected void addRequestParams(l requestParams) {
        requestParams.a("package_name", context.getPackageName());
        requestParams.a("sdk_version", "1.0");
    }
}
