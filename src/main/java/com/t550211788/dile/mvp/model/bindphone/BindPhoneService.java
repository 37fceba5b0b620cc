/*
 * Maps both binding calls onto the same GET endpoint; Retrofit builds the query string from the
 * annotated parameters and omits any whose value is null.
 */
package com.t550211788.dile.mvp.model.bindphone;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BindPhoneService {

    @GET("api/Goldsum/jion_phone")
    Call<Object> getBindCode(@Query("uid") String uid, @Query("phone") String phone, @Query("send") String send, @Query("verification") String verification);

    @GET("api/Goldsum/jion_phone")
    Call<BindPhoneBean> getBindCode(@Query("uid") String uid, @Query("phone") String phone, @Query("verification") String verification);

}
