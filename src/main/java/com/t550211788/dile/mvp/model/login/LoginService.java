/*
 * login, register and reset POST form-encoded bodies, so the password travels in the body rather
 * than the URL. send_code, wxlogin and qqback are GETs with query parameters.
 */
package com.t550211788.dile.mvp.model.login;

import com.t550211788.dile.mvp.entity.LoginModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @FormUrlEncoded
    @POST("api/user/login.html")
    Call<LoginModel> login(@Field("account") String account, @Field("password") String pass);

    @FormUrlEncoded
    @POST("api/user/register.html")
    Call<Object> register(@Field("account") String account, @Field("password") String pass,
                          @Field("verification") String verification, @Field("record_sharer") String recordSharer);

    @FormUrlEncoded
    @POST("api/user/reset_password.html")
    Call<Object> reset(@Field("account") String account, @Field("password") String pass,
                       @Field("verification") String verification);

    /**
     * The Java name verifycodetype maps to the query key type, so the request reads like
     * send_code.html?phone=...&type=1.
     */
    @GET("api/user/send_code.html")
    Call<Object> getCode(@Query("phone") String phone, @Query("type") String verifycodetype);

    @GET("api/user/wxlogin.html")
    Call<Object> login_wxlogin(@Query("code") String code);

    @GET("api/user/qqback.html")
    Call<Object> login_qqback(@Query("access_token") String accessToken);
}
