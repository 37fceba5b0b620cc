/*
 * Loads the profile screen's data through the MineApi singleton: profile info, a daily sign-in,
 * the coin total, and redeeming an invite code. Each request forwards its arguments unchanged. On
 * success it hands the typed model to a matching view method inside a try block that prints and
 * drops any exception. None of these calls touch progress. Only the coin query reports errors, as
 * a toast; the others leave onError empty, so a failure produces no visible change.
 */
package com.t550211788.dile.mvp.presenter.mine;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.model.mine.MineApi;
import com.t550211788.dile.mvp.view.mine.IMineView;

public class MinePresenter extends BasePresenter<IMineView> implements IMinePresenter {

    /**
     * Per-presenter reference to the shared MineApi; all four requests use it.
     */
    MineApi api = MineApi.getInstance();

    @Override
    public void getMineInfo() {
        // Unlike the other three requests, this one passes no uid. On success the MineModel goes
        // straight to getMineInfoSuccess.
        api.getMineInfo(new RoResultExListener<MineModel>() {
            @Override
            public void onSuccess(MineModel data) {
                try {
                    view.getMineInfoSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The uid is forwarded unchanged; only a successful result reaches the view.
     */
    @Override
    public void signIn(String uid) {
        api.signIn(uid, new RoResultExListener<SignInModel>() {
            @Override
            public void onSuccess(SignInModel data) {
                try {
                    view.signInSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getCoin(String uid) {
        // getCoin maps to the api's gold_sum call and passes the GoldCoinModel to view.getCoin.
        api.gold_sum(uid, new RoResultExListener<GoldCoinModel>() {
            @Override
            public void onSuccess(GoldCoinModel data) {
                try {
                    view.getCoin(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {
                // The toast is guarded like the success call, so a view failure while reporting
                // the error is only printed.
                try {
                    view.toast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void inputCode(String uid, String invite_code) {
        // inputCode goes through jion_code with uid and invite_code in that order, and the
        // InputBean result is passed to view.inputCode.
        api.jion_code(uid, invite_code, new RoResultExListener<InputBean>() {
            @Override
            public void onSuccess(InputBean data) {
                try {
                    view.inputCode(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
