/*
 * Lists the callbacks through which a presenter delivers each book-page result to the screen. They
 * cover comment counts, likes and forum lists, content and chapter purchase, adding to the shelf,
 * the author's other books, and fans. They also cover ticket giving, gifts and rewards, hot
 * recommendations, the book index and coins. Each method receives the reply of one request, and
 * nothing here fixes an order for the calls.
 */
package com.t550211788.dile.mvp.view.bookcontent;

import com.t550211788.dile.base.BaseView;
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

public interface IBookContentView extends BaseView {
    /**
     * Takes the raw reply as Object, so the implementation must know its shape, as with every
     * other Object-typed callback here.
     */
    public void commentCount(Object data);
    void contentRequire(Object data);
   void buyChapter(Object data);
    void isLike(CommentLike commentLike);

    void forumList(CommentListEntity commentListEntity);

    void addLikes(Object data);

    void addComment(Object data);

    void addBookShelf(Object data);

    void getInfoSuccess(BookContentBookInfoModel bookContentBookInfoModel);

    void authorOther(OtherBookEntity otherBookEntity);

    void fansList(FansListEntity fansListEntity);

    void allFans(BookContentAllFansModel bookContentAllFansModelEntity );

    void getTicketList(TicketListEntity ticketListEntity);

    /**
     * The month-ticket reply is untyped, while the day-ticket reply below arrives as a DayTicket.
     */
    void giveMonthticket(Object data);

    void giveDayticket(DayTicket dayTicket);

    void getGifs(GifsList gifList);

    void albumReward(DashangMessage dashangMessage);

    void hotRecommend(HotRecommendList hotRecommendList);

    void bookIndex(BookContentEntity bookContentEntity);

    void getCoin(YubiBean yubiBean);
}
