/*
 * Loads chart data for the charts view through ChartsApi and reports loading, result and error
 * back to that view.
 */
package com.t550211788.dile.mvp.presenter.charts;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ChartsModel;
import com.t550211788.dile.mvp.model.charts.ChartsApi;
import com.t550211788.dile.mvp.view.charts.IChartsView;

public class ChartsPresenter extends BasePresenter<IChartsView> implements IChartsPresenter {
    ChartsApi api = ChartsApi.getInstance();

    /**
     * Arguments go to the api in the same order they arrive.
     */
    @Override
    public void getTopIndex(String nannv, String type, String page, String time) {
        // Makes one request per call. The listener shows progress while loading and passes the
        // ChartsModel to getChartsSuccess. On error it hides progress before toasting the message.
        api.getTopIndex(nannv, type, page, time, new RoResultExListener<ChartsModel>() {
            @Override
            public void onSuccess(ChartsModel result) {
                view.getChartsSuccess(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.toast(error);
            }
        });
    }
}
