/*
 * Starts recharge orders through RechargeService without blocking, with one method for Alipay and
 * one for WeChat Pay. type, pay, amount and body go out unchanged as query parameters, and each
 * reply reaches its RoResultListener through RoResponseEx.callback.
 */
package com.t550211788.dile.mvp.model.recharge;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.mvp.entity.WxpayEntity;

/**
 * Recharge orders.
 */
public class RechargeApi {

    RechargeService service = App.getInstance().createRetrofitApi(RechargeService.class);

    public static RechargeApi getInstance() {
        return new RechargeApi();
    }

    public void doAlipay(String type, String pay, String amount, String body, RoResultListener<Object> l) {
        service.doAlipay(type, pay, amount, body).enqueue(RoResponseEx.callback(l));
    }

    public void doWechatpay(String type, String pay, String amount, String body, RoResultListener<WxpayEntity> l) {
        service.doWechatpay(type, pay, amount, body).enqueue(RoResponseEx.callback(l));
    }
}
