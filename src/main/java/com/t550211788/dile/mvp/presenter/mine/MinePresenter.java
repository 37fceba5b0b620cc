package com.t550211788.dile.mvp.presenter.mine;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SingInModel;
import com.t550211788.dile.mvp.model.mine.MineApi;
import com.t550211788.dile.mvp.view.mine.IMineView;

/**
 * Callbacks here never toggle progress; success handlers swallow view exceptions.
 */
public class MinePresenter extends BasePresenter<IMineView> implements IMinePresenter {

    MineApi api = MineApi.getInstance();

    /**
     * Errors are ignored, so the view keeps whatever it showed before.
     */
    @Override
    public void getMineInfo() {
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
     * The token is forwarded unchanged; only a successful result reaches the view.
     */
    @Override
    public void singIn(String user_token) {
        api.singln(user_token, new RoResultExListener<SingInModel>() {
            @Override
            public void onSuccess(SingInModel data) {
                try {
                    view.singlnSuccess(data);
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
     * Only request in this presenter that surfaces the error message, guarded like its success
     * path.
     */
    @Override
    public void getCoin(String user_token) {
        api.gold_sum(user_token, new RoResultExListener<GoldCoinModel>() {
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
                try {
                    view.toast(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Failures are ignored, so the view hears only about success.
     */
    @Override
    public void inputCode(String user_token, String invite_code) {
        api.jion_code(user_token, invite_code, new RoResultExListener<InputBean>() {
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
