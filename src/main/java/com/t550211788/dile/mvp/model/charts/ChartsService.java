/*
 * One GET on api/books/top_index, with nannv, type, page and time as query parameters, each sent
 * as the String given.
 */
package com.t550211788.dile.mvp.model.charts;

import com.t550211788.dile.mvp.entity.ChartsModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChartsService {
    @GET("api/books/top_index")
    Call<ChartsModel> getTopIndex(@Query("nannv") String nannv, @Query("type") String type, @Query("page") String page, @Query("time") String time);
}
