/*
 * Retrofit endpoint that fetches the VIP index with a GET that takes no parameters.
 */
package com.t550211788.dile.mvp.model.vip;

import com.t550211788.dile.mvp.entity.VipBookModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VipService {
    @GET("api/vip/index.html")
    public Call<VipBookModel> vipIndex();
}
