package com.t550211788.dile.mvp.presenter.cashout;

/**
 * Contract for cash-out actions. goldFetch comes with and without user credentials.
 */
public interface ICashOutPresenter {
    void goldFetch(String userId,String token);

    void goldFetch();

    void unify(String order_no_mch,String out_trade_no, String openid, String name, String amount, String session_id);

    void wx_openid(String session_id, String code);
}
