/*
 * Maps the task and invite endpoints to Retrofit GET calls. The query names are the strings in
 * @Query, so renaming a Java parameter does not change the request. For example, mini_video("7",
 * "3") requests api/task/mini_video.html?uid=7&video_id=3.
 */
package com.t550211788.dile.mvp.model.mytask;

import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyTaskService {
    @GET("api/task/center.html")
    Call<MyTaskModel> taskCenter();

    @GET("api/task/draw.html")
    Call<Object> getDraw(@Query("type") String type);

    @GET("api/task/mini_video.html")
    Call<Object> mini_video(@Query("uid") String uid, @Query("video_id") String video_id);

    @GET("api/invite/share_link.html")
    Call<ShareCodeModel> invite_encode1(@Query("uid") String uid, @Query("type") String type);

    @GET("api/invite/code.html")
    Call<ShareModel> invite_encode(@Query("uid") String uid, @Query("type") String type);
}
