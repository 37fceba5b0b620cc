/*
 * Retrofit GET for the search page; the content and type strings are URL-encoded into the query.
 */
package com.t550211788.dile.mvp.model.search;

import com.t550211788.dile.mvp.entity.SearchModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("api/books/search.html")
    Call<SearchModel> search(@Query("content") String content, @Query("type") String type);
}
