/*
 * Each method sends one CashOutService call through enqueue. It reports through RoResultListener
 * from the network library, rather than the RoResultExListener that BookRackApi uses. getInstance
 * builds a new service every time.
 */
package com.t550211788.dile.mvp.model.cashout;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.CashOutEntity;
import com.t550211788.dile.mvp.entity.cashout.TixianModel;

/**
 * Cash-out: the recent cash-outs, the withdrawal and binding WeChat.
 */
public class CashOutApi {

    CashOutService service = App.getInstance().createRetrofitApi(CashOutService.class);

    public static CashOutApi getInstance() {
        return new CashOutApi();
    }

    public void goldFetch(String uid, String token, RoResultListener<CashOutEntity> l) {
        service.goldFetch(uid, token).enqueue(RoResponseEx.callback(l));
    }

    /**
     * Same endpoint as the two-argument goldFetch, but with no query parameters at all.
     */
    public void goldFetch(RoResultListener<CashOutEntity> l) {
        service.goldFetch().enqueue(RoResponseEx.callback(l));
    }

    /**
     * All six values go out as query strings on a GET, amount and gold included, so the caller
     * must format them as text first.
     */
    public void unify(String uid, String openid, String phone, String name, String amount, String gold, RoResultListener<TixianModel> l) {
        service.unify(uid, openid, phone, name, amount, gold).enqueue(RoResponseEx.callback(l));
    }

    public void wx_openid(String uid, String code, RoResultListener<BindWxModel> l) {
        service.wx_openid(uid, code).enqueue(RoResponseEx.callback(l));
    }
}
