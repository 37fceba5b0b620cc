/*
 * Declares the profile-screen requests: user info, sign-in, coin total and invite-code entry.
 */
package com.t550211788.dile.mvp.presenter.mine;

public interface IMinePresenter {

    void getMineInfo();

    void signIn(String uid);

    void getCoin(String uid);

    void inputCode(String uid, String invite_code);
}
