/*
 * View contract that delivers the VIP book listing as a VipBookModel.
 */
package com.t550211788.dile.mvp.view.vip;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.VipBookModel;

public interface IVipView extends BaseView {

    void getVipBookSuccess(VipBookModel vipBookModel);
}
