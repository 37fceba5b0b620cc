/*
 * Declares the VIP endpoints as Retrofit GET calls. The Alipay and WeChat Pay orders send the same
 * four query parameters to different paths, and only the WeChat Pay reply is parsed into
 * WxpayEntity.
 */
package com.t550211788.dile.mvp.model.openvip;

import com.t550211788.dile.mvp.entity.VipPayModel;
import com.t550211788.dile.mvp.entity.WxpayEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenVipService {
    @GET("api/vip/open.html")
    Call<VipPayModel> openVip(@Query("type") String type, @Query("vip_id") String vip_id);

    @GET("api/vip/alipay.html")
    Call<Object> doAlipay(@Query("type") String type, @Query("pay") String pay, @Query("price") String price, @Query("vip_time") String vip_time);

    @GET("api/vip/wxpay.html")
    Call<WxpayEntity> doWechatpay(@Query("type") String type, @Query("pay") String pay, @Query("price") String price, @Query("vip_time") String vip_time);
}
