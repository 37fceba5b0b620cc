/*
 * VIP purchase view contract that receives a VipPayModel, a WxpayEntity for wxPayView and an
 * untyped result for aliPayView.
 */
package com.t550211788.dile.mvp.view.openvip;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.VipPayModel;
import com.t550211788.dile.mvp.entity.WxpayEntity;

public interface IOpenVipView extends BaseView {
    void openVip(VipPayModel vipPayModel);

    void wxPayView(WxpayEntity wxpayEntity);

    void aliPayView(Object s);
}
