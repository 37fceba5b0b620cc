/*
 * Retrofit GET whose four Integer arguments become query parameters; for example (1, null, 2, 1)
 * requests api/books/stack.html?channel=1&status=2&page=1.
 */
package com.t550211788.dile.mvp.model.stack;

import com.t550211788.dile.mvp.entity.CateListBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StackService {
    @GET("api/books/stack.html")
    Call<CateListBean> index_stack(@Query("channel") Integer channel, @Query("cate") Integer cate, @Query("status") Integer status, @Query("page") Integer page);
}
