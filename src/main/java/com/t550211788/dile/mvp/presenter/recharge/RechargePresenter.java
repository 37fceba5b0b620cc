/*
 * Forwards Alipay and WeChat Pay requests to RechargeApi with their four string arguments
 * unchanged, and passes each successful reply to the IRechargeView. Both the loading and the error
 * callbacks are empty, so the view shows no progress and hears nothing when a request fails.
 */
package com.t550211788.dile.mvp.presenter.recharge;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.mvp.entity.WxpayEntity;
import com.t550211788.dile.mvp.model.recharge.RechargeApi;
import com.t550211788.dile.mvp.view.recharge.IRechargeView;

public class RechargePresenter extends BasePresenter<IRechargeView> implements IRechargePresenter {
    RechargeApi api = RechargeApi.getInstance();


    @Override
    public void doAlipay(String type, String pay, String amount, String body) {
        // The Alipay reply arrives untyped as Object and goes to aliPayView as is, so the view
        // must know its shape; the WeChat reply below is typed as WxpayEntity.
        api.doAlipay(type, pay, amount, body,new RoResultListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.aliPayView(data);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void doWechatpay(String type, String pay, String amount, String body) {
        api.doWechatpay(type, pay, amount, body, new RoResultListener<WxpayEntity>() {
            @Override
            public void onSuccess(WxpayEntity data) {
                view.wxPayView(data);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
