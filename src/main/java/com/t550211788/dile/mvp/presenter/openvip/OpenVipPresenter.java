/*
 * Connects the VIP screen to the OpenVipApi singleton. openVip reports its VipPayModel to the
 * view. The two payment methods pass their four strings unchanged and hand the api's result to
 * aliPayView or wxPayView. The payment calls use the library's plain RoResultListener rather than
 * the app's extended listener. Their loading and error hooks are empty, so the screen sees only
 * successes from them.
 */
package com.t550211788.dile.mvp.presenter.openvip;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.VipPayModel;
import com.t550211788.dile.mvp.entity.WxpayEntity;
import com.t550211788.dile.mvp.model.openvip.OpenVipApi;
import com.t550211788.dile.mvp.view.openvip.IOpenVipView;

public class OpenVipPresenter extends BasePresenter<IOpenVipView> implements IOpenVipPresenter {

    OpenVipApi api = OpenVipApi.getInstance();

    @Override
    public void openVip(String type, String vipId) {
        // type and vipId are forwarded unchanged. The VipPayModel from a success goes directly to
        // view.openVip.
        api.openVip(type, vipId, new RoResultExListener<VipPayModel>() {

            @Override
            public void onSuccess(VipPayModel data) {
                view.openVip(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    @Override
    public void doAlipay(String type,String pay, String price,String vipTime) {
        // The Alipay result is untyped and given to aliPayView as is. The arguments keep the
        // interface's order: type, pay, price, vipTime.
        api.doAlipay(type, pay,price, vipTime, new RoResultListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.aliPayView(data);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void doWechatpay(String type,String pay,String price,String vipTime) {
        // Unlike the Alipay call, the WeChat result arrives typed as a WxpayEntity for wxPayView.
        api.doWechatpay(type, pay,price, vipTime, new RoResultListener<WxpayEntity>() {
            @Override
            public void onSuccess(WxpayEntity data) {
                view.wxPayView(data);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
