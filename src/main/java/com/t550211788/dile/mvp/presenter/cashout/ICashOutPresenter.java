/*
 * Contract for the cash-out screen: a balance fetch with or without credentials, a payout, and an
 * openid binding.
 */
package com.t550211788.dile.mvp.presenter.cashout;

public interface ICashOutPresenter {
    void goldFetch(String userId,String token);

    void goldFetch();

    void unify(String uid,String openid, String phone, String name, String amount, String gold);

    void wx_openid(String uid, String code);
}
