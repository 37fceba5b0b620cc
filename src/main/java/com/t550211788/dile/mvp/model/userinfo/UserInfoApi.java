/*
 * Reads and uploads the user's profile over HTTP. Each method starts an asynchronous Retrofit call
 * on the UserInfoService proxy and answers through the caller's RoResultExListener. Any received
 * response, whatever its status, goes to RoResponseEx.formatter with the listener. A transport
 * failure goes straight to onError with the throwable's message.
 */
package com.t550211788.dile.mvp.model.userinfo;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.SettingUserinfoModel;
import com.t550211788.dile.mvp.entity.UpinfoEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoApi implements UserInfoContract {

     /**
      * Resolved at construction through App.getInstance(), so App must be available before any
      * UserInfoApi is created.
      */
     UserInfoService service = App.getInstance().createRetrofitApi(UserInfoService.class);

    /**
     * Not a singleton: every call builds a new instance, and each one creates its own service
     * proxy.
     */
    public static UserInfoApi getInstance(){
        return  new UserInfoApi();
    }
    @Override
    public void getUserInfo(String isEdit, RoResultExListener<SettingUserinfoModel> l) {
        service.getUserInfo(isEdit).enqueue(new Callback<SettingUserinfoModel>() {
            @Override
            public void onResponse(Call<SettingUserinfoModel> call, Response<SettingUserinfoModel> response) {
                new RoResponseEx<>().formatter(response,l);
            }
            @Override
            public void onFailure(Call<SettingUserinfoModel> call, Throwable t) {
                l.onError(t.getMessage());
            }
        });
    }

    /**
     * 上传用户信息
     * @param entity
     * @param l
     */
    @Override
    public void settingUserInfo(UpinfoEntity entity, RoResultExListener<Object> l) {
        service.settingUserInfo(entity).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // For an unsuccessful response Retrofit's body() is null, so this line then prints
                // null before the formatter runs.
                System.out.println("上传信息"+response.body());
                new RoResponseEx<>().formatter(response,l);
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                System.out.println("上传信息"+t.getMessage());
                l.onError(t.getMessage());
            }
        });

    }
}
