/*
 * Sends the VIP page request and the VIP order requests of OpenVipService asynchronously, passing
 * each listener through RoResponseEx.callback. openVip reports through a RoResultExListener, while
 * doAlipay and doWechatpay take a RoResultListener instead. The payment arguments (type, pay,
 * price, vip_time) go out unchanged as query strings.
 */
package com.t550211788.dile.mvp.model.openvip;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.VipPayModel;
import com.t550211788.dile.mvp.entity.WxpayEntity;

/**
 * VIP: the VIP page and its orders.
 */
public class OpenVipApi {

    OpenVipService service = App.getInstance().createRetrofitApi(OpenVipService.class);

    public static OpenVipApi getInstance() {
        return new OpenVipApi();
    }

    public void openVip(String type, String vip_id, RoResultExListener<VipPayModel> l) {
        service.openVip(type, vip_id).enqueue(RoResponseEx.callback(l));
    }

    public void doAlipay(String type, String pay, String price, String vip_time, RoResultListener<Object> l) {
        service.doAlipay(type, pay, price, vip_time).enqueue(RoResponseEx.callback(l));
    }

    public void doWechatpay(String type, String pay, String price, String vip_time, RoResultListener<WxpayEntity> l) {
        service.doWechatpay(type, pay, price, vip_time).enqueue(RoResponseEx.callback(l));
    }
}
