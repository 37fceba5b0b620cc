/*
 * View contract for the mine screen. A presenter delivers the MineModel info, a SignInModel
 * through signInSuccess, a GoldCoinModel through getCoin and an InputBean through inputCode.
 */
package com.t550211788.dile.mvp.view.mine;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;

public interface IMineView extends BaseView {
    void getMineInfoSuccess(MineModel mineModel);

    void signInSuccess(SignInModel signInModel);

    void getCoin(GoldCoinModel goldCoinModel);

    void inputCode(InputBean inputBean);
}
