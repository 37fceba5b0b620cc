/*
 * Maps four GET calls onto the Goldsum paths; two of them share gold_fetch and differ only in
 * whether uid and token are sent.
 */
package com.t550211788.dile.mvp.model.cashout;

import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.CashOutEntity;
import com.t550211788.dile.mvp.entity.cashout.TixianModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CashOutService {
    @GET("api/Goldsum/gold_fetch")
    Call<CashOutEntity> goldFetch(@Query("uid") String uid, @Query("token") String token);

    @GET("api/Goldsum/gold_fetch")
    Call<CashOutEntity> goldFetch();

    /**
     * uid, openid, phone, name, amount and gold go out as query parameters, as in
     * ?uid=1&amount=10, so they appear in the request URL.
     */
    @GET("api/Goldsum/unify")
    Call<TixianModel> unify(@Query("uid") String uid, @Query("openid") String openid, @Query("phone") String phone, @Query("name") String name, @Query("amount") String amount, @Query("gold") String gold);

    @GET("api/api/Goldsum/wx_openid")
    Call<BindWxModel> wx_openid(@Query("uid") String uid, @Query("code") String code);
}
