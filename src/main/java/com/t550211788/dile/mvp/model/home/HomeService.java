/*
 * Four GETs under api/index: index and female take no parameters, info_session sends session, and
 * refresh sends channel, sex and sign and decodes straight into List<Book>.
 */
package com.t550211788.dile.mvp.model.home;

import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.read.model.Book;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {
    @GET("api/index/index.html")
    Call<IndexBean> getIndex();

    @GET("api/index/female.html")
    Call<IndexBean> indexFemale();

    @GET("api/index/info_session.html")
    Call<Object> info_session(@Query("session") String session);

    @GET("api/index/refresh.html")
    Call<List<Book>> getRefresh(@Query("channel") String channel, @Query("sex") String sex, @Query("sign") String sign);
}
