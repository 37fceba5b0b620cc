/*
 * Retrofit endpoints for the profile. Both share one path: the read is a GET that carries isEdit
 * as the is_edit query parameter, and the write is a POST that sends the entity as the converted
 * request body.
 */
package com.t550211788.dile.mvp.model.userinfo;

import com.t550211788.dile.mvp.entity.SettingUserinfoModel;
import com.t550211788.dile.mvp.entity.UpinfoEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoService {
    @GET("api/user/edit_user.html")
    public Call<SettingUserinfoModel> getUserInfo(@Query("is_edit") String isEdit);

    @POST("api/user/edit_user.html")
    public Call<Object> settingUserInfo(@Body UpinfoEntity upinfo);
}
