/*
 * Declares Alipay and WeChat Pay requests that take the same four string arguments.
 */
package com.t550211788.dile.mvp.presenter.recharge;

public interface IRechargePresenter {
    void doAlipay(String type, String pay,String amount,String body );
    void doWechatpay(String type, String pay,String amount,String body );
}
