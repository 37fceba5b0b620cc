/*
 * Wraps MineService's four GET calls for the Mine screen. Each method starts its request with
 * enqueue and returns at once. The result reaches the given listener through the Callback that
 * RoResponseEx.callback builds from it.
 */
package com.t550211788.dile.mvp.model.mine;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;

/**
 * The Mine tab: the profile, the daily sign-in, the gold balance and the invite code.
 */
public class MineApi {

    /**
     * Created from App's Retrofit setup whenever a MineApi is constructed.
     */
    MineService service = App.getInstance().createRetrofitApi(MineService.class);

    /**
     * Each call makes a new MineApi, and so a new service; no instance is shared.
     */
    public static MineApi getInstance() {
        return new MineApi();
    }

    public void getMineInfo(RoResultExListener<MineModel> l) {
        service.getMineInfo().enqueue(RoResponseEx.callback(l));
    }

    public void signIn(String uid, RoResultExListener<SignInModel> l) {
        service.signIn(uid).enqueue(RoResponseEx.callback(l));
    }

    public void gold_sum(String uid, RoResultExListener<GoldCoinModel> l) {
        service.gold_sum(uid).enqueue(RoResponseEx.callback(l));
    }

    public void jion_code(String uid, String invite_code, RoResultExListener<InputBean> l) {
        service.jion_code(uid, invite_code).enqueue(RoResponseEx.callback(l));
    }
}
