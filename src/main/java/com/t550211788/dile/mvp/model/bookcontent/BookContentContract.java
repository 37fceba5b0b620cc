/*
 * Defines the book-page operations that BookContentApi implements, each taking its request values
 * as strings plus a listener typed to the expected reply. No method returns a value. Results
 * arrive later through the listener, so two calls made back to back may complete in either order.
 */
package com.t550211788.dile.mvp.model.bookcontent;

import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.BookContentAllFansModel;
import com.t550211788.dile.mvp.entity.BookContentBookInfoModel;
import com.t550211788.dile.mvp.entity.DayTicket;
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

public interface BookContentContract {
    /**
     * Both ticket methods take the same three values in the order id, ticket, uid; only the
     * listener type differs.
     */
    void giveDayticket(String id, String ticket, String uid,
                       RoResultExListener<DayTicket> onListen);

    void giveMonthticket(String id, String ticket, String uid,
                         RoResultExListener<Object> onListen);

    /**
     * pl is forwarded unchanged to the reward endpoint together with id and coin.
     */
    void albumReward(String id, String coin, String pl,
                     RoResultExListener<DashangMessage> onListen);

    void allFans(String albumId, RoResultExListener<BookContentAllFansModel> onListen);

    void addLikes(String id, RoResultExListener<Object> onListen);

    void addComment(String id, String toId, String toUid, String content,
                    RoResultExListener<Object> onListen);

    void contentRequire(String contents, String albumId, String dsyb,
                        RoResultExListener<Object> onListen);

    void addBookShelf(String id, RoResultExListener<Object> onListen);

    void buyChapter(String id, String chapterId,
                    RoResultExListener<Object> onListen);

    /**
     * getBookIndex and bookIndex both take an album id but deliver different result types from
     * different endpoints.
     */
    void getBookIndex(String albumId,
                      RoResultExListener<BookContentBookInfoModel> onListen);

    void gold_comment(String uid,
                      RoResultExListener<Object> onListen);

    void giftsList(RoResultExListener<GifsList> onListen);

    /**
     * Paged calls take limit and page as strings, leaving their format to the caller.
     */
    void getTicketList(String uid,String albumId,String limit,String page,RoResultExListener<TicketListEntity> listener);

    /**
     * forumList takes album id before uid, the reverse of getTicketList, so check argument order
     * when switching between them.
     */
    void forumList(String albumId, String uid, String limit, String page,RoResultExListener<CommentListEntity> listener);

    void fansList(String albumId, String limit, String page,RoResultExListener<FansListEntity> listener);

    void hotRecommend(RoResultExListener<HotRecommendList> listener);

    void authorOther(String albumId,RoResultExListener<OtherBookEntity> listener);

    void bookIndex(String albumId,RoResultExListener<BookContentEntity> listener);

    void isLikes(String uid,String id,RoResultExListener<CommentLike> listener);

    void getCoin(String uid,RoResultExListener<YubiBean> listener);
}
