/*
 * Retrofit GET for api/user/late_read.html, with the page passed as the page query parameter.
 */
package com.t550211788.dile.mvp.model.readnotes;

import com.t550211788.dile.mvp.entity.ReadNotesModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReadNotesService {
    @GET("api/user/late_read.html")
    Call<ReadNotesModel> getLateRead(@Query("page") String page);
}
