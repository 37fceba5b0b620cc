/*
 * View contract for the mine screen. A presenter delivers the MineModel info, a SingInModel
 * through singlnSuccess, a GoldCoinModel through getCoin and an InputBean through inputCode.
 */
package com.t550211788.dile.mvp.view.mine;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SingInModel;

public interface IMineView extends BaseView {
    void getMineInfoSuccess(MineModel mineModel);

    void singlnSuccess(SingInModel singModel);

    void getCoin(GoldCoinModel goldCoinModel);

    void inputCode(InputBean inputBean);
}
