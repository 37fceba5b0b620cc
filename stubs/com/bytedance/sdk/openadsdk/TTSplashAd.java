/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk, not served; no ads are fetched):
 * a splash ad: a plain grey shape with the word 广告 that reports that it is shown, then that its time is over.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final int SHOW_TIME = 3000;
    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = TTNativeExpressAd.adView(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        view.post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER));
        view.postDelayed(listener::onAdTimeOver, SHOW_TIME);
    }
}
