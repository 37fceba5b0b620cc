package com.t550211788.dile.mvp.presenter.openvip;

/**
 * Starts a VIP order and runs the Alipay or WeChat payment steps.
 */
public interface IOpenVipPresenter {

    void openVip(String userToken, String vipId);

    void doAlipay(String subject,String body,String price,String orderId);

    void doWechatpay(String subject,String body,String price,String orderId);
}
