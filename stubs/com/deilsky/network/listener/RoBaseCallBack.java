/*
 * Stand-in for the com.deilsky.network library's base callback (not served by any registry): the two
 * calls that every network listener of the app implements.
 */
package com.deilsky.network.listener;

public interface RoBaseCallBack {
    void onLoading();

    void onError(String msg);
}
