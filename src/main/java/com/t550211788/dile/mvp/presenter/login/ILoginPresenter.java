/*
 * Declares the account operations a login screen's presenter offers: password login, registration,
 * verification codes, password reset, and WeChat or QQ code exchange.
 */
package com.t550211788.dile.mvp.presenter.login;

public interface ILoginPresenter {

    void login(String account,String pass);

    void register(String account,String pass,String verification,String recordSharer);

    void getCode(String phone, String verifycodetype);

    void reset(String account, String pass, String verification);

    void getWxInfo(String code);

    void getQQInfo(String code);

}
