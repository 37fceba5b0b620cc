/*
 * Declares the two phone-binding calls; they differ only in the extra send value and the result
 * type delivered to the listener.
 */
package com.t550211788.dile.mvp.model.bindphone;

import com.t550211788.dile.ex.RoResultExListener;

public interface BindPhoneContract  {

    void getBindCode(String uid, String phone, String send,
                     String verification, RoResultExListener<Object> onListen);

    void getBindCode(String uid, String phone,
                     String verification, RoResultExListener<BindPhoneBean> onListen);
}
