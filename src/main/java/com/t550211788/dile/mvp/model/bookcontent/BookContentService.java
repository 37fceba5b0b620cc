package com.t550211788.dile.mvp.model.bookcontent;

import com.t550211788.dile.mvp.entity.BookContentAllFansModel;
import com.t550211788.dile.mvp.entity.BookContentBookInfoModel;
import com.t550211788.dile.mvp.entity.DayTicket;
import com.t550211788.dile.mvp.entity.ForumBean;
import com.t550211788.dile.mvp.entity.bookcontent.BookContentEntity;
import com.t550211788.dile.mvp.entity.bookcontent.CommentLike;
import com.t550211788.dile.mvp.entity.bookcontent.CommentListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.DashangMessage;
import com.t550211788.dile.mvp.entity.bookcontent.FansListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.GifsList;
import com.t550211788.dile.mvp.entity.bookcontent.HotRecommendList;
import com.t550211788.dile.mvp.entity.bookcontent.OtherBookEntity;
import com.t550211788.dile.mvp.entity.bookcontent.TicketListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.YubiBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookContentService {

    @GET("api/book/give_dayticket.html")
    Call<DayTicket> giveDayticket(@Query("id") String id, @Query("ticket") String ticket
            , @Query("uid") String uid);

    @GET("api/book/give_monthticket.html")
    Call<Object> giveMonthticket(@Query("id") String id, @Query("ticket") String ticket
            , @Query("uid") String uid);

    @GET("api/book/album_reward.html")
    Call<DashangMessage> albumReward(@Query("id") String id, @Query("coin") String coin, @Query("pl") String pl);

    /**
     * camelCase Java names map to snake_case keys only through these annotations; albumId is sent
     * as album_id.
     */
    @GET("api/book/all_fans.html")
    Call<BookContentAllFansModel> allFans(@Query("album_id") String albumId);

    @GET("api/book/add_likes.html")
    Call<Object> addLikes(@Query("id") String id);

    @GET("api/book/add_comment.html")
    Call<Object> addComment(@Query("id") String id,
                            @Query("to_id") String toId, @Query("to_uid") String toUid, @Query("content") String content);

    @GET("api/book/content_require.html")
    Call<Object> contentRequire(@Query("contents") String contents
            , @Query("album_id") String albumId, @Query("dsyb") String dsyb);

    @GET("api/book/add_bookshelf.html")
    Call<Object> addBookShelf(@Query("id") String id);

    @GET("api/book/buy_chapter.html")
    Call<Object> buyChapter(@Query("id") String id,
                            @Query("chapter_id") String chapterId);

    @GET("api/book/index.html")
    Call<BookContentBookInfoModel> getBookIndex(@Query("album_id") String albumId);

    /**
     * The platform key is part of this signature, but BookContentApi always supplies its value as
     * a constant.
     */
    @GET("api/Gold/gold_comment")
    Call<Object> gold_comment(@Query("uid") String uid,@Query("platform") String platform);

    @GET("api/books/giftList")
    Call<GifsList> giftsList();

    @GET("api/books/ticketList")
    Call<TicketListEntity> getTicketList(@Query("uid") String uid,@Query("album_id")String albumId,@Query("limit")String limit,@Query("page")String page);

    /**
     * The sole POST here; ForumBean is serialized by the converter configured on the Retrofit
     * instance instead of being encoded into the URL.
     */
    @POST("api/books/forumList")
    Call<CommentListEntity> forumList(@Body ForumBean body);

    @GET("api/books/fans_list")
    Call<FansListEntity> fansList(@Query("album_id")String albumId,@Query("limit")String limit,@Query("page")String page);

    @GET("api/books/hotRecommend")
    Call<HotRecommendList> hotRecommend();

    @GET("api/books/authorOther")
    Call<OtherBookEntity> authorOther(@Query("album_id")String albumId);

    /**
     * Shares the index name with getBookIndex but lives under api/books and yields
     * BookContentEntity.
     */
    @GET("api/books/index")
    Call<BookContentEntity> bookIndex(@Query("album_id")String albumId);

    @GET("api/books/isLikes")
    Call<CommentLike> isLikes(@Query("uid")String uid,@Query("id")String id);

    /**
     * Returns a Call that does nothing until BookContentApi enqueues it.
     */
    @GET("api/books/getCoin")
    Call<YubiBean> getCoin(@Query("uid") String uid);
}
