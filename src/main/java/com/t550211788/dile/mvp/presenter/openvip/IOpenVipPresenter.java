/*
 * Declares VIP requests: opening a plan and starting an Alipay or WeChat payment.
 */
package com.t550211788.dile.mvp.presenter.openvip;

public interface IOpenVipPresenter {

    void openVip(String type, String vipId);

    void doAlipay(String type,String pay,String price,String vipTime);

    void doWechatpay(String type,String pay,String price,String vipTime);
}
