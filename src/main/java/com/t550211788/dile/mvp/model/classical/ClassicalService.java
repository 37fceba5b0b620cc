/*
 * Two GET endpoints under api/index: gudian.html with no parameters, and gudian_more.html with
 * page and size as query parameters.
 */
package com.t550211788.dile.mvp.model.classical;

import com.t550211788.dile.mvp.entity.ClassicalBean;
import com.t550211788.dile.mvp.entity.ClassicalMoreBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassicalService {
    @GET("api/index/gudian.html")
    Call<ClassicalBean> index_gudian();

    @GET("api/index/gudian_more.html")
    Call<ClassicalMoreBean> index_gudian_more(@Query("page") String page, @Query("size") String size);
}
