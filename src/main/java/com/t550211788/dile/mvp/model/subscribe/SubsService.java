/*
 * Unlike the GET services, this is a POST: the Retrofit instance's converter writes the SubsBean
 * as the request body.
 */
package com.t550211788.dile.mvp.model.subscribe;

import com.t550211788.dile.mvp.entity.MysubscribeModel;
import com.t550211788.dile.mvp.entity.SubsBean;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubsService {
    @POST("api/books/chapters.html")
    Call<MysubscribeModel> mySubscribe(@Body SubsBean subsBean);
}
