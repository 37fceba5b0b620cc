/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd, not served): a WebView whose calls to the
 * page's handlers (window.WebViewJavascriptBridge.callHandler in the page) are queued until the page
 * has loaded; the page answers through the "BridgeNative" interface.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> queue = new ArrayList<>();
    private boolean loaded;
    private int next;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "BridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String script : queue) {
                    evaluateJavascript(script, null);
                }
                queue.clear();
            }
        });
    }

    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String id = "cb_" + (next++);
        callbacks.put(id, callback);
        // This stub loads no bridge script into the page, unlike JsBridge, which loads its own
        // WebViewJavascriptBridge.js once the page finishes loading; a page without
        // window.WebViewJavascriptBridge skips the call, and the callback never runs.
        String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge.callHandler("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(String.valueOf(data))
                + ",function(r){BridgeNative.onCallBack(" + JSONObject.quote(id) + ",String(r));})";
        if (loaded) {
            evaluateJavascript(script, null);
        } else {
            queue.add(script);
        }
    }

    @JavascriptInterface
    public void onCallBack(String id, String data) {
        CallBackFunction callback = callbacks.remove(id);
        if (callback != null) {
            post(() -> callback.onCallBack(data));
        }
    }
}
