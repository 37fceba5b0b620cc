/*
 * Drives the cash-out screen through CashOutApi in three ways: it fetches gold balance data,
 * submits a payout request, and exchanges a code for an openid binding. Each call passes its
 * arguments straight to the api, with a listener that forwards the typed result to the matching
 * view method. Both goldFetch forms and unify show progress while loading, and on error they hide
 * it and toast. wx_openid only toasts.
 */
package com.t550211788.dile.mvp.presenter.cashout;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.CashOutEntity;
import com.t550211788.dile.mvp.entity.cashout.TixianModel;
import com.t550211788.dile.mvp.model.cashout.CashOutApi;
import com.t550211788.dile.mvp.view.cashout.ICashOut;

public class CashOutPresenter extends BasePresenter<ICashOut> implements ICashOutPresenter {
    /**
     * A single api reference per presenter, used by all four request methods.
     */
    CashOutApi api = CashOutApi.getInstance();

    @Override
    public void goldFetch(String userId, String token) {
        // userId and token travel with the request as given, with no check here for null or empty
        // values.
        api.goldFetch(userId, token, new RoResultListener<CashOutEntity>() {
            @Override
            public void onSuccess(CashOutEntity result) {
                view.cashOutInfo(result);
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

    /**
     * Handles the result the same way as the two-argument form, but the api call carries no user
     * id or token.
     */
    @Override
    public void goldFetch() {
        api.goldFetch(new RoResultListener<CashOutEntity>() {
            @Override
            public void onSuccess(CashOutEntity result) {
                view.cashOutInfo(result);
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

    @Override
    public void unify(String uid, String openid, String phone, String name, String amount, String gold) {
        // All six values are forwarded in declaration order, so callers must match the parameter
        // order exactly. amount and gold stay strings and are not parsed or validated here.
        api.unify(uid,openid, phone, name, amount, gold,
                new RoResultListener<TixianModel>() {
                    @Override
                    public void onSuccess(TixianModel result) {
                        view.wxTixian(result);
                    }

                    // A failed payout hides the progress shown in onLoading and tells why.
                    @Override
                    public void onError(String error) {
                        view.hideProgress();
                        view.toast(error);
                    }

                    @Override
                    public void onLoading() {
                        view.showProgress();
                    }
                });
    }

    /**
     * Exchanges the uid and code for a BindWxModel. Only a successful result reaches the
     * view.
     */
    @Override
    public void wx_openid(String uid, String code) {
        api.wx_openid(uid, code, new RoResultListener<BindWxModel>() {
            @Override
            public void onSuccess(BindWxModel result) {
                view.wx_openid(result);
            }

            @Override
            public void onError(String error) {
                view.toast(error);
            }

            // No progress is shown for this request; a failure is told.
            @Override
            public void onLoading() {

            }
        });
    }
}
