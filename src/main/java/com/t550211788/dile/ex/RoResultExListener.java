/*
 * Callback type that extends RoBaseCallBack with a typed success result.
 */
package com.t550211788.dile.ex;

import com.deilsky.network.listener.RoBaseCallBack;

public interface RoResultExListener<T> extends RoBaseCallBack {
    /**
     * 网络回调成功
     *
     * @param response 返回的对象
     */
    void onSuccess(T response);


}
