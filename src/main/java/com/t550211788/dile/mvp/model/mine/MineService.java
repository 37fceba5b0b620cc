/*
 * Declares the Mine endpoints for Retrofit. Each GET path is resolved against the Retrofit base
 * URL, and each @Query argument is appended to the URL under the name given in the annotation. A
 * null argument leaves its parameter out.
 */
package com.t550211788.dile.mvp.model.mine;

import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MineService {
    @GET("api/user/index.html")
    Call<MineModel> getMineInfo();

    @GET("api/user/sign_in.html")
    Call<SignInModel> signIn(@Query("uid") String uid);

    @GET("api/Goldsum/gold_sum")
    Call<GoldCoinModel> gold_sum(@Query("uid") String uid);

    @GET("api/Goldsum/jion_code")
    Call<InputBean> jion_code(@Query("uid") String uid, @Query("invite_code") String invite_code);
}
