/*
 * Retrofit GET that sends album_id and chapter_id as query parameters and parses the reply as
 * BookContent.
 */
package com.t550211788.dile.mvp.model.readbook;

import com.t550211788.dile.mvp.entity.BookContent;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReadBookService {
    @GET("api/book/content.html")
    Call<BookContent> getBookContent(@Query("album_id") String album_id, @Query("chapter_id") String chapter_id);
}
