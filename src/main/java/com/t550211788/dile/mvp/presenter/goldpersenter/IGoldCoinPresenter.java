/*
 * Contract for a user's gold_sum, getConversion, getJl_gold and gold_lst requests, each keyed by
 * user id.
 */
package com.t550211788.dile.mvp.presenter.goldpersenter;

public interface IGoldCoinPresenter {

    void gold_sum(String userId);

    void getConversion(String userId,String type, String amount);

    void getJl_gold(String userId);

    void gold_lst(String userId);
}
