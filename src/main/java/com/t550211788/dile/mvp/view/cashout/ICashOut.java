/*
 * View contract for cash-out. A presenter delivers the CashOutEntity info, the TixianModel from
 * wxTixian and the BindWxModel from wx_openid.
 */
package com.t550211788.dile.mvp.view.cashout;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.CashOutEntity;
import com.t550211788.dile.mvp.entity.cashout.TixianModel;

public interface ICashOut extends BaseView {

    void cashOutInfo(CashOutEntity cashOutEntity);

    void wxTixian(TixianModel tixianModel);

    void wx_openid(BindWxModel bindWxModel);
}
