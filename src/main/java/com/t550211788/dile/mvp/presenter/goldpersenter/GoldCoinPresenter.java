/*
 * Requests a user's gold coin data through GoldCoinApi, one request per method. Each method
 * forwards its arguments with a listener that shows progress while loading and passes the typed
 * result to the view method of the same name on success. On error it toasts the message and hides
 * progress. gold_sum, getJl_gold and gold_lst deliver typed models, while getConversion hands the
 * view an untyped Object.
 */
package com.t550211788.dile.mvp.presenter.goldpersenter;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.JlGoldModel;
import com.t550211788.dile.mvp.model.goldcoin.GoldCoinApi;
import com.t550211788.dile.mvp.view.gold.GoldCoinView;

public class GoldCoinPresenter extends BasePresenter<GoldCoinView> implements IGoldCoinPresenter {
    GoldCoinApi api = GoldCoinApi.getInstance();

    @Override
    public void gold_sum(String userId) {
        api.gold_sum(userId, new RoResultListener<GoldCoinModel>() {
            @Override
            public void onSuccess(GoldCoinModel result) {
                view.gold_sum(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                // Only this error path guards its view calls. Both calls share one try block, so
                // an exception thrown by toast is printed and also skips hideProgress.
                try {
                    view.toast(error);
                    view.hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getConversion(String userId,String type, String amount) {
        // The result type is Object, so the view gets whatever the api parses and must cast or
        // inspect it itself.
        api.getConversion(userId, type, amount, new RoResultListener<Object>() {
            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                // The toast is shown before the progress is hidden here, while gold_lst hides the
                // progress first.
                view.toast(error);
                view.hideProgress();
            }

            @Override
            public void onSuccess(Object result) {
                view.getConversion(result);
            }
        });
    }

    @Override
    public void getJl_gold(String userId) {
        api.getJl_gold(userId, new RoResultListener<JlGoldModel>() {
            @Override
            public void onSuccess(JlGoldModel result) {
                view.getJl_gold(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                view.toast(error);
                view.hideProgress();
            }
        });
    }

    @Override
    public void gold_lst(String userId) {
        api.gold_lst(userId, new RoResultListener<GoldMingxiModel>() {
            @Override
            public void onSuccess(GoldMingxiModel result) {
                view.gold_lst(result);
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
