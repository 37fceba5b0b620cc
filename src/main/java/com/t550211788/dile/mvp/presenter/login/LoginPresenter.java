/*
 * Connects the login screen to the LoginApi singleton. Each method sends one request and passes a
 * callback whose three hooks drive the view inherited from BasePresenter. For login, registration,
 * code requests and reset, the loading hook shows progress, and both outcomes hide it before
 * reporting; an error's message is shown as a toast. The WeChat and QQ exchanges skip progress and
 * forward only the result or the toast. The methods return nothing, so every result reaches the
 * screen only through the view calls made from these callbacks.
 */
package com.t550211788.dile.mvp.presenter.login;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.model.login.LoginApi;
import com.t550211788.dile.mvp.view.login.ILoginView;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {

    /**
     * Per-presenter reference to the shared api instance; every request in this class goes through
     * it.
     */
    LoginApi api = LoginApi.getInstance();

    @Override
    public void login(String account, String pass) {
        api.login(account, pass, new RoResultExListener<LoginModel>() {

            @Override
            public void onSuccess(LoginModel data) {
                // Only login wraps its success and loading hooks. An exception thrown by the view
                // there is printed and swallowed, so it never propagates out of the callback.
                try {
                    // Progress is hidden before the success is reported, so the view handles the
                    // LoginModel with the spinner already dismissed.
                    view.hideProgress();
                    view.loginSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoading() {
                try {
                    view.showProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // The error path has no try block, so an exception from the view here is not
                // caught inside this callback.
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    @Override
    public void register(String account, String pass, String verification, String recordSharer) {
        // recordSharer is forwarded as the fourth argument, after the credentials and SMS code.
        // The success payload is typed as Object and passed to registerSuccess unchanged.
        api.register(account, pass, verification, recordSharer, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.registerSuccess(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    /** Sets a new password for the account with the SMS code sent to it; like register, a refusal is toasted. */
    @Override
    public void reset(String account, String pass, String verification) {
        api.reset(account, pass, verification, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.resetSuccess(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    @Override
    public void getCode(String phone, String verifycodetype) {
        // The caller picks the kind of code through verifycodetype, which is forwarded unchanged
        // beside the phone number. getCodeSuccess receives the raw Object payload.
        api.getCode(phone, verifycodetype, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.getCodeSuccess(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    /**
     * The code is handed to the server unchanged; no progress is shown and a failure is told.
     */
    @Override
    public void getWxInfo(String code) {
        api.login_wxlogin(code, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.wxLogin(data);
            }

            // Left empty, so a WeChat exchange shows no spinner. That is also why neither outcome
            // has a hideProgress call to balance.
            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                view.toast(msg);
            }
        });
    }

    /**
     * Same shape as getWxInfo: success reaches the view and a failure is told.
     */
    @Override
    public void getQQInfo(String code) {
        // login_qqback receives the code unchanged, and qqLogin gets the untyped payload as is.
        api.login_qqback(code, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.qqLogin(data);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                view.toast(msg);
            }
        });
    }
}
