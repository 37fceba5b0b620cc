package com.t550211788.dile.mvp.presenter.recharge;

/**
 * Starts a payment for a user through Alipay or WeChat Pay. The amount, subject and body travel as
 * strings.
 */
public interface IRechargePresenter {
    void doAlipay(String user_id, String th_a_total,String subject,String body );
    void doWechatpay(String user_id, String th_a_total,String subject,String body );
}
