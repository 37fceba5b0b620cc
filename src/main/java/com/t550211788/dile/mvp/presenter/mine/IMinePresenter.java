package com.t550211788.dile.mvp.presenter.mine;

/**
 * Requests for the user's own profile, sign-in, coin balance and invite code.
 */
public interface IMinePresenter {

    void getMineInfo();

    void singIn(String user_token);

    void getCoin(String user_token);

    void inputCode(String user_token, String invite_code);
}
