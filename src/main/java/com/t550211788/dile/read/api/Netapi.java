/*
 * Declares the Retrofit endpoints the reader calls. Each method carries a full URL in its
 * annotation, and every argument is sent as a query parameter, including on the two POST methods.
 * Most methods return a Call that callers execute or enqueue. book_content_ instead returns an
 * RxJava Single parsed to BookContentBean, so the Retrofit instance that builds this interface
 * needs an RxJava call adapter.
 */
package com.t550211788.dile.read.api;

import com.t550211788.dile.mvp.entity.AdStatusModel;
import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.IsCollection;
import com.t550211788.dile.read.model.BookContentBean;
import com.t550211788.dile.read.model.ReadContentEntity;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Netapi {

    /**
     * The annotations below repeat the domain as literal text, so changing APP_DOMAIN alone does
     * not move any endpoint.
     */
    String APP_DOMAIN = "reader-api.example";
    String APP_H5 = "https://www.reader-h5.example/h5/#/";
    String APP_BASE_URL = "http://" + APP_DOMAIN + "/api/";

    //阅读记录
    @GET("http://reader-api.example/api/api/books/readContent")
    Call<ReadContentEntity> readContent(@Query("uid") String uid,
                                        @Query("album_id") String album_id,
                                        @Query("platform") String platform,
                                        @Query("id") String id);
    @GET("http://reader-api.example/api/Gold/gold_read")
    Call<AdStatusModel> goldRead(@Query("uid") String uid,
                                 @Query("summation") String summation);

    @GET("http://reader-api.example/api/Goldrandom/video_random")
    Call<AdStatusModel> video_random(@Query("uid") String uid,
                                     @Query("status") String status);

    //微信绑定
    @GET("http://reader-api.example/api/api/Goldsum/wx_openid")
    Call<BindWxModel> wx_openid(@Query("uid") String uid,
                                @Query("code") String code);

    //阅读记录
    @GET("http://reader-api.example/api/book/ajax_read.html")
    Call<Object> book_ajax_read(@Query("album_id") String album_id,
                                @Query("chapter_id") String chapter_id,
                                @Query("page") String page_all);

    //阅读内容
    @GET("http://reader-api.example/api/book/content.html")
    Call<Object> book_content(@Query("album_id") String album_id,
                              @Query("chapter_id") String chapter_id);

    /**
     * Same URL as book_content, but the body is parsed to BookContentBean and delivered once
     * through a Single rather than as a raw Call of Object.
     */
    @GET("http://reader-api.example/api/book/content.html")
    Single<BookContentBean> book_content_(@Query("album_id") String album_id,
                              @Query("chapter_id") String chapter_id);
    //检测收藏
    @POST("http://reader-api.example/api/user/get_collection")
    Call<IsCollection> get_collection(@Query("uid") String uid,
                                      @Query("book_id") String book_id);

    @POST("http://reader-api.example/api/books/endRecommend")
    Call<RecommendBookModel> endRecommend(@Query("album_id") String album_id);


    @GET("http://reader-api.example/api/api/user/message.html")
    Call<String> message(@Query("p") String p);

    @GET("http://reader-api.example/api/api/books/addBookrack")
    Call<Object> addBookShelf(@Query("uid") String uid, @Query("album_id") String albumId);

}
