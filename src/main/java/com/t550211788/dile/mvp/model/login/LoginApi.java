/*
 * Forwards each account action to LoginService and enqueues it, so replies come back through
 * RoResultExListener. Only login has a typed reply, LoginModel; the others hand back Object.
 */
package com.t550211788.dile.mvp.model.login;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.LoginModel;

public class LoginApi {

    LoginService service = App.getInstance().createRetrofitApi(LoginService.class);

    public static LoginApi getInstance() {
        return new LoginApi();
    }

    public void login(String account, String pass, RoResultExListener<LoginModel> l) {
        service.login(account, pass).enqueue(RoResponseEx.callback(l));
    }

    /**
     * recordSharer goes out as the record_sharer form field, and Retrofit leaves the field out of
     * the body when the value is null.
     */
    public void register(String account, String pass, String verification, String recordSharer, RoResultExListener<Object> l) {
        service.register(account, pass, verification, recordSharer).enqueue(RoResponseEx.callback(l));
    }

    public void reset(String account, String pass, String verification, RoResultExListener<Object> l) {
        service.reset(account, pass, verification).enqueue(RoResponseEx.callback(l));
    }

    public void getCode(String phone, String verifycodetype, RoResultExListener<Object> l) {
        service.getCode(phone, verifycodetype).enqueue(RoResponseEx.callback(l));
    }

    public void login_wxlogin(String code, RoResultExListener<Object> l) {
        service.login_wxlogin(code).enqueue(RoResponseEx.callback(l));
    }

    /**
     * The value passed as code is sent under the key access_token, as LoginService declares.
     */
    public void login_qqback(String code, RoResultExListener<Object> l) {
        service.login_qqback(code).enqueue(RoResponseEx.callback(l));
    }
}
