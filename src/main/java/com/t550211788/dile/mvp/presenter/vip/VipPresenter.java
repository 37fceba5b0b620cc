/*
 * Fetches VIP book data from VipApi and hands the VipBookModel to IVipView on success. The loading
 * and error callbacks are empty, so they produce no view call at all.
 */
package com.t550211788.dile.mvp.presenter.vip;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.VipBookModel;
import com.t550211788.dile.mvp.model.vip.VipApi;
import com.t550211788.dile.mvp.view.vip.IVipView;

public class VipPresenter extends BasePresenter<IVipView> implements IVipPresenter {
    VipApi api = VipApi.getInstance();

    @Override
    public void vipIndex() {
        api.vipIndex(new RoResultExListener<VipBookModel>() {
            @Override
            public void onSuccess(VipBookModel vipBookModel) {

                // Exceptions the view raises while showing the model are printed and swallowed
                // inside the callback.
                try {
                    view.getVipBookSuccess(vipBookModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
