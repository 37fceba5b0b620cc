/*
 * Stand-in for JsBridge (com.github.lzyzsd, not served): the answer of a page's handler.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
