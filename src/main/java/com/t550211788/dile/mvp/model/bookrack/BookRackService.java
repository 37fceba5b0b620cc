/*
 * Each path is relative to the Retrofit base URL, and page and uid go out as query strings, as in
 * api/user/sign_in.html?uid=5.
 */
package com.t550211788.dile.mvp.model.bookrack;

import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookRackService {
    @GET("api/user/collection.html")
    Call<CollectionBean> user_collection(@Query("page") String page);

    @GET("api/user/sign_in.html")
    Call<SignInModel> signIn(@Query("uid") String uid);
}
