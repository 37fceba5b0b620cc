/*
 * Recharge view contract in which wxPayView takes a WxpayEntity and aliPayView takes an untyped
 * Object.
 */
package com.t550211788.dile.mvp.view.recharge;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.WxpayEntity;

public interface IRechargeView extends BaseView {

    void wxPayView(WxpayEntity wxpayEntity);

    void aliPayView(Object s);
}
