/*
 * Declares the two recharge GET calls, which take the same query parameters. Retrofit leaves out
 * null @Query values, so a null amount or body is not sent at all.
 */
package com.t550211788.dile.mvp.model.recharge;

import com.t550211788.dile.mvp.entity.WxpayEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RechargeService {
    @GET("api/recharge/alipay.html")
    Call<Object> doAlipay(@Query("type") String type, @Query("pay") String pay, @Query("amount") String amount, @Query("body") String body);

    @GET("api/recharge/wxpay.html")
    Call<WxpayEntity> doWechatpay(@Query("type") String type, @Query("pay") String pay, @Query("amount") String amount, @Query("body") String body);
}
