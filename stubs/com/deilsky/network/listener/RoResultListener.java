/*
 * Stand-in for the com.deilsky.network library's typed result callback (not served by any registry).
 */
package com.deilsky.network.listener;

public interface RoResultListener<T> extends RoBaseCallBack {
    void onSuccess(T response);
}
