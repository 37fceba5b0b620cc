/*
 * Wraps four GoldCoinService calls, each keyed by uid, and enqueues them so every result comes
 * back through a RoResultListener. Only getConversion carries extra values, type and amount.
 */
package com.t550211788.dile.mvp.model.goldcoin;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.JlGoldModel;

/**
 * Gold coins: the balance, exchanging them, and their records.
 */
public class GoldCoinApi {

    GoldCoinService service = App.getInstance().createRetrofitApi(GoldCoinService.class);

    /**
     * Each call makes a new GoldCoinApi, and so a new service.
     */
    public static GoldCoinApi getInstance() {
        return new GoldCoinApi();
    }

    public void gold_sum(String uid, RoResultListener<GoldCoinModel> l) {
        service.gold_sum(uid).enqueue(RoResponseEx.callback(l));
    }

    /**
     * The reply is typed Object, so the listener receives an untyped body and must pick out the
     * fields itself.
     */
    public void getConversion(String uid, String type, String amount, RoResultListener<Object> l) {
        service.getConversion(uid, type, amount).enqueue(RoResponseEx.callback(l));
    }

    public void getJl_gold(String uid, RoResultListener<JlGoldModel> l) {
        service.getJl_gold(uid).enqueue(RoResponseEx.callback(l));
    }

    public void gold_lst(String uid, RoResultListener<GoldMingxiModel> l) {
        service.gold_lst(uid).enqueue(RoResponseEx.callback(l));
    }
}
