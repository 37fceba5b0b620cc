/*
 * Login view contract in which only loginSuccess gets a typed LoginModel. The code, wxLogin,
 * qqLogin, registration and password reset results arrive as plain Object.
 */
package com.t550211788.dile.mvp.view.login;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.LoginModel;

public interface ILoginView extends BaseView {
    void getCodeSuccess(Object object);

    void loginSuccess(LoginModel loginModel);

    void wxLogin(Object loginModel);

    void qqLogin(Object loginModel);

    void registerSuccess(Object data);

    void resetSuccess(Object object);
}
