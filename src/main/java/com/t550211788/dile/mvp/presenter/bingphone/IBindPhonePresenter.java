/*
 * Presenter operations for the phone-binding screen, implemented by BindPhonePresenter.
 */
package com.t550211788.dile.mvp.presenter.bingphone;

public interface IBindPhonePresenter {
    void getCode(String uid, String phone, String send, String verification);
    //绑定手机
    void getBindCode(String uid, String phone, String verification);
}
