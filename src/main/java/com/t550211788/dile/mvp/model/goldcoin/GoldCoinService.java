/*
 * Four GET calls under api/Goldsum, each sending uid as a query parameter. conversion also sends
 * type and amount, and it is the only one declared with an Object reply.
 */
package com.t550211788.dile.mvp.model.goldcoin;

import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.JlGoldModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoldCoinService {
    @GET("api/Goldsum/gold_sum")
    Call<GoldCoinModel> gold_sum(@Query("uid") String uid);

    @GET("api/Goldsum/conversion")
    Call<Object> getConversion(@Query("uid") String uid, @Query("type") String type, @Query("amount") String amount);

    @GET("api/Goldsum/jl_gold")
    Call<JlGoldModel> getJl_gold(@Query("uid") String uid);

    @GET("api/Goldsum/gold_lst")
    Call<GoldMingxiModel> gold_lst(@Query("uid") String uid);
}
