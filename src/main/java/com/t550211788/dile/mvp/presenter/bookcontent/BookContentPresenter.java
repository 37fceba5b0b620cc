/*
 * Presenter for a book's detail screen: each method makes one BookContentApi request and turns its
 * RoResultExListener callbacks into calls on IBookContentView. Action requests (tickets, reward,
 * fans, likes, comment, contentRequire, shelf, chapter purchase) show progress in onLoading, hide
 * it on both success and error, and pass the result to the matching view method. getBookIndex and
 * gold_comment also show progress but hide it only on error. The loaders from getGifs to the end
 * leave onLoading and onError empty, so the view hears only about successes.
 */
package com.t550211788.dile.mvp.presenter.bookcontent;

import com.t550211788.dile.base.BasePresenter;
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
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;
import com.t550211788.dile.mvp.view.bookcontent.IBookContentView;

public class BookContentPresenter extends BasePresenter<IBookContentView> implements IBookContentPresenter {
    /**
     * Fetched once per presenter and used by every request below; all callbacks report through the
     * view field inherited from BasePresenter.
     */
    BookContentApi api = BookContentApi.getInstance();

    /**
     * Sends novelId, ticket and uid unchanged. On success the DayTicket reply reaches
     * view.giveDayticket after hideProgress; on error the message string is discarded.
     */
    @Override
    public void giveDayticket(String novelId, String ticket, String uid) {
        api.giveDayticket(novelId, ticket, uid, new RoResultExListener<DayTicket>() {
            @Override
            public void onSuccess(DayTicket dayTicket) {
                view.hideProgress();
                view.giveDayticket(dayTicket);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * Same flow as giveDayticket, except the reply is untyped, so view.giveMonthticket receives it
     * as a plain Object.
     */
    @Override
    public void giveMonthticket(String novelId, String ticket, String uid) {
        api.giveMonthticket(novelId, ticket, uid, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideProgress();
                view.giveMonthticket(o);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * coin and giftType stay strings and pass through unparsed. The DashangMessage reply goes to
     * view.albumReward once progress is hidden.
     */
    @Override
    public void albumReward(String novelId, String coin, String giftType) {
        api.albumReward(novelId, coin, giftType, new RoResultExListener<DashangMessage>() {
            @Override
            public void onSuccess(DashangMessage dashangMessage) {
                view.hideProgress();
                view.albumReward(dashangMessage);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    @Override
    public void allFans(String novelId) {
        api.allFans(novelId, new RoResultExListener<BookContentAllFansModel>() {
            @Override
            public void onSuccess(BookContentAllFansModel result) {
                view.hideProgress();
                // Any exception the view throws while rendering the fans is printed and swallowed
                // here, so it does not propagate out of the callback. Progress is already hidden
                // by this point.
                try {
                    view.allFans(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An error only hides the progress shown in onLoading.
            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * The untyped reply is forwarded as is; an error only hides progress, so the view gets no
     * failure call.
     */
    @Override
    public void addLikes(String id) {
        api.addLikes(id, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideProgress();
                view.addLikes(o);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * Arguments go to the Api in the order novelId, toId, toUid, content; the untyped reply goes
     * to view.addComment.
     */
    @Override
    public void addComment(String novelId, String toId, String toUid, String content) {
        api.addComment(novelId, toId, toUid, content, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideProgress();
                view.addComment(o);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * contents comes before novelId in this signature, unlike the other requests, and dsyb is
     * passed through unchanged.
     */
    @Override
    public void contentRequire(String contents, String novelId, String dsyb) {
        api.contentRequire(contents, novelId, dsyb, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                view.contentRequire(result);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    @Override
    public void addBookShelf(String novelId) {
        api.addBookShelf(novelId, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
                view.addBookShelf(result);
            }

            @Override
            public void onError(String e) {
                // Only this error path wraps hideProgress in a try; an exception thrown there is
                // printed and not rethrown.
                try {
                    view.hideProgress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    @Override
    public void buyChapter(String novelId, String chapterId) {
        api.buyChapter(novelId, chapterId, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Both calls share one try, so if hideProgress throws, view.buyChapter is skipped
                // and the exception is only printed.
                try {
                    view.hideProgress();
                    view.buyChapter(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * Success goes straight to view.getInfoSuccess; hideProgress runs only on the error path.
     */
    @Override
    public void getBookIndex(String id) {
        api.getBookIndex(id, new RoResultExListener<BookContentBookInfoModel>() {
            @Override
            public void onSuccess(BookContentBookInfoModel bookInfoModel) {
                view.getInfoSuccess(bookInfoModel);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * Same pattern as getBookIndex: the untyped reply goes to view.commentCount without
     * hideProgress, and only errors hide progress.
     */
    @Override
    public void gold_comment(String uid) {
        api.gold_comment(uid, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.commentCount(o);
            }

            @Override
            public void onError(String s) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    /**
     * Delegates to the Api's giftsList. On success it prints a marker line to stdout and then
     * passes the GifsList to view.getGifs.
     */
    @Override
    public void getGifs() {
        api.giftsList(new RoResultExListener<GifsList>() {
            @Override
            public void onSuccess(GifsList gifsList) {
                System.out.println("礼物++");
                view.getGifs(gifsList);
            }

            // Failures are dropped: no view method is called, and no progress was shown that would
            // need hiding.
            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * limit and page are passed as strings straight to the Api; the TicketListEntity reply goes to
     * view.getTicketList.
     */
    @Override
    public void getTicketList(String uid, String novelId, String limit, String page) {
        api.getTicketList(uid, novelId, limit, page, new RoResultExListener<TicketListEntity>() {
            @Override
            public void onSuccess(TicketListEntity ticketListEntity) {

                view.getTicketList(ticketListEntity);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    @Override
    public void forumList(String uid, String novelId, String limit, String page) {
        // Callers pass (uid, album, limit, page); the Api takes the album first, then the user.
        api.forumList(novelId, uid, limit, page, new RoResultExListener<CommentListEntity>() {
            @Override
            public void onSuccess(CommentListEntity commentListEntity) {

                view.forumList(commentListEntity);
            }

            // On failure no view method is called, so whatever list the view already shows stays
            // as it is.
            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Paged like getTicketList but without a uid; the FansListEntity reply goes to view.fansList.
     */
    @Override
    public void fansList(String novelId, String limit, String page) {
        api.fansList(novelId, limit, page, new RoResultExListener<FansListEntity>() {
            @Override
            public void onSuccess(FansListEntity fansListEntity) {


                view.fansList(fansListEntity);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Takes no arguments; the HotRecommendList reply goes to view.hotRecommend, and failures are
     * silent.
     */
    @Override
    public void hotRecommend() {
        api.hotRecommend(new RoResultExListener<HotRecommendList>() {
            @Override
            public void onSuccess(HotRecommendList hotRecommendList) {

                view.hotRecommend(hotRecommendList);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Sends the novel id; the OtherBookEntity reply goes to view.authorOther, with no progress
     * handling on any path.
     */
    @Override
    public void authorOther(String novelId) {
        api.authorOther(novelId, new RoResultExListener<OtherBookEntity>() {
            @Override
            public void onSuccess(OtherBookEntity otherBookEntity) {

                view.authorOther(otherBookEntity);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Distinct from getBookIndex: this calls the Api's bookIndex, gets a BookContentEntity and
     * reports it to view.bookIndex, with no progress handling.
     */
    @Override
    public void bookIndex(String novelId) {
        api.bookIndex(novelId, new RoResultExListener<BookContentEntity>() {
            @Override
            public void onSuccess(BookContentEntity bookContentEntity) {
                view.bookIndex(bookContentEntity);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Sends userId before id; the CommentLike reply goes to view.isLike, whose name differs from
     * this method's.
     */
    @Override
    public void isLikes(String userId, String id) {
        api.isLikes(userId, id, new RoResultExListener<CommentLike>() {
            @Override
            public void onSuccess(CommentLike commentLike) {

                view.isLike(commentLike);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }

    /**
     * Sends the uid; the YubiBean reply goes to view.getCoin, and, as with the other loaders here,
     * progress is neither shown nor hidden.
     */
    @Override
    public void getCoin(String uid) {
        api.getCoin(uid, new RoResultExListener<YubiBean>() {
            @Override
            public void onSuccess(YubiBean yubiBean) {

                view.getCoin(yubiBean);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onLoading() {

            }
        });
    }
}
