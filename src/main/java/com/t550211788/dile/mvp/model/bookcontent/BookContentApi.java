/*
 * Wraps the book-page endpoints of BookContentService so presenters get results through listener
 * callbacks instead of Retrofit calls. Every method enqueues its call asynchronously and returns
 * at once. When an HTTP response arrives it is handed with the listener to RoResponseEx.formatter;
 * Retrofit routes non-2xx statuses to onResponse as well. A transport or parsing failure goes to
 * listener.onError with the throwable's message. The only state is the service proxy created when
 * the instance is built, and no method here depends on another having run first.
 */
package com.t550211788.dile.mvp.model.bookcontent;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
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
import retrofit2.Callback;
import retrofit2.Response;

public class BookContentApi implements BookContentContract {

    /**
     * Builds a new object each time rather than caching one, so every call also creates a fresh
     * service proxy through the field initializer below.
     */
    public static BookContentApi getInstance() {
        return new BookContentApi();
    }

    /**
     * Initialised when the instance is constructed, so App.getInstance() must already be usable at
     * that point; every method of this instance shares it.
     */
    BookContentService service = App.getInstance().createRetrofitApi(BookContentService.class);


    /**
     * Sends the ticket count and user id for the given id; the parsed DayTicket reaches the
     * listener through the formatter, and a failure reaches it only as message text.
     */
    @Override
    public void giveDayticket(String id, String ticket, String uid, RoResultExListener<DayTicket> listener) {
        service.giveDayticket(id, ticket, uid).enqueue(new Callback<DayTicket>() {
            @Override
            public void onResponse(Call<DayTicket> call, Response<DayTicket> response) {
                new RoResponseEx<DayTicket>().formatter(response, listener);
            }

            // Retrofit calls this for I/O errors and also for bodies the converter cannot parse,
            // so a malformed reply ends up here too.
            @Override
            public void onFailure(Call<DayTicket> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Same request shape as giveDayticket but against the month-ticket endpoint, with the reply
     * kept as an untyped Object, so the listener gets no typed fields.
     */
    @Override
    public void giveMonthticket(String id, String ticket, String uid, RoResultExListener<Object> listener) {
        service.giveMonthticket(id, ticket, uid).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    @Override
    public void albumReward(String id, String coin, String pl, RoResultExListener<DashangMessage> listener) {
        service.albumReward(id, coin, pl).enqueue(new Callback<DashangMessage>() {
            @Override
            public void onResponse(Call<DashangMessage> call, Response<DashangMessage> response) {

                // Prints the three request values, captured from the enclosing method's
                // effectively final parameters, before the response is formatted.
                System.out.println("打赏参数" + id + "-" + coin + "-" + pl + "-");
                System.out.println("打赏成功" + response.body());
                new RoResponseEx<DashangMessage>().formatter(response, listener);

            }

            @Override
            public void onFailure(Call<DashangMessage> call, Throwable t) {

                t.printStackTrace();

                System.out.println("打赏失败" + t.getMessage());
                listener.onError(t.getMessage());

            }
        });
    }

    /**
     * Fetches the fan data for one album id with no paging values, unlike fansList further down.
     */
    @Override
    public void allFans(String albumId, RoResultExListener<BookContentAllFansModel> listener) {
        service.allFans(albumId).enqueue(new Callback<BookContentAllFansModel>() {
            @Override
            public void onResponse(Call<BookContentAllFansModel> call, Response<BookContentAllFansModel> response) {
                new RoResponseEx<BookContentAllFansModel>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<BookContentAllFansModel> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Only the target id is sent with this request, unlike isLikes, which also sends a user id.
     */
    @Override
    public void addLikes(String id, RoResultExListener<Object> listener) {
        service.addLikes(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * The four strings go out as query parameters of a GET, so the comment content travels
     * URL-encoded in the request line rather than in a body; a null argument is left out of the
     * query.
     */
    @Override
    public void addComment(String id, String toId, String toUid, String content, RoResultExListener<Object> listener) {
        service.addComment(id, toId, toUid, content).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<Object>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Forwards contents, album id and dsyb unchanged as query values; the reply stays untyped.
     */
    @Override
    public void contentRequire(String contents, String albumId, String dsyb, RoResultExListener<Object> listener) {
        service.contentRequire(contents, albumId, dsyb).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends only the given id; the untyped reply goes to the formatter, so the listener decides
     * how to read it.
     */
    @Override
    public void addBookShelf(String id, RoResultExListener<Object> listener) {
        service.addBookShelf(id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<>().formatter(response, listener);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());

            }
        });
    }

    /**
     * Pairs the book id with the chapter id in one request; on a transport failure only the error
     * text reaches the listener and no retry is made.
     */
    @Override
    public void buyChapter(String id, String chapterId, RoResultExListener<Object> listener) {
        service.buyChapter(id, chapterId).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<Object>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();

                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Calls api/book/index.html and parses into BookContentBookInfoModel. bookIndex below takes
     * the same album id but calls api/books/index and yields BookContentEntity, so the two are not
     * interchangeable.
     */
    @Override
    public void getBookIndex(String albumId, RoResultExListener<BookContentBookInfoModel> listener) {
        service.getBookIndex(albumId).enqueue(new Callback<BookContentBookInfoModel>() {
            @Override
            public void onResponse(Call<BookContentBookInfoModel> call, Response<BookContentBookInfoModel> response) {
                // With a null body, as for an error status, string concatenation prints null
                // rather than throwing.
                System.out.println("数据加载成功" + response.body());
                new RoResponseEx<BookContentBookInfoModel>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<BookContentBookInfoModel> call, Throwable t) {
                t.printStackTrace();
                System.out.println("书籍加载失败" + t.getMessage());

                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Only the uid comes from the caller; the platform query value is fixed at the string 2 for
     * every request.
     */
    @Override
    public void gold_comment(String uid, RoResultExListener<Object> listener) {
        service.gold_comment(uid, "2").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                new RoResponseEx<>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Takes no arguments and sends no paging values; the whole list comes back in one GifsList.
     */
    @Override
    public void giftsList(RoResultExListener<GifsList> listener) {
        service.giftsList().enqueue(new Callback<GifsList>() {
            @Override
            public void onResponse(Call<GifsList> call, Response<GifsList> response) {
                new RoResponseEx<GifsList>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<GifsList> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * limit and page are passed through as strings without checks, so the caller picks page size
     * and position; the failure path forwards only the message and prints no stack trace.
     */
    @Override
    public void getTicketList(String uid, String albumId, String limit, String page, RoResultExListener<TicketListEntity> listener) {
        service.getTicketList(uid,albumId,limit,page).enqueue(new Callback<TicketListEntity>() {
            @Override
            public void onResponse(Call<TicketListEntity> call, Response<TicketListEntity> response) {
                new RoResponseEx<TicketListEntity>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<TicketListEntity> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * The only method that uses a request body. The four values are packed into a ForumBean in the
     * order album id, uid, limit, page, and posted rather than sent as query parameters.
     */
    @Override
    public void forumList(String albumId, String uid, String limit, String page, RoResultExListener<CommentListEntity> listener) {
        service.forumList(new ForumBean(albumId,uid,limit,page)).enqueue(new Callback<CommentListEntity>() {
            @Override
            public void onResponse(Call<CommentListEntity> call, Response<CommentListEntity> response) {
                // Success and failure both log under the same prefix, so the two outcomes look
                // alike in console output.
                System.out.println("评论数据"+response.body());
                new RoResponseEx<CommentListEntity>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<CommentListEntity> call, Throwable t) {
                System.out.println("评论数据"+t.getMessage());

                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Paged form of the fan data: album id plus limit and page strings, parsed into
     * FansListEntity.
     */
    @Override
    public void fansList(String albumId, String limit, String page, RoResultExListener<FansListEntity> listener) {
        service.fansList(albumId,limit,page).enqueue(new Callback<FansListEntity>() {
            @Override
            public void onResponse(Call<FansListEntity> call, Response<FansListEntity> response) {
                new RoResponseEx<FansListEntity>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<FansListEntity> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * No parameters are sent, so the same request goes out whichever book is shown.
     */
    @Override
    public void hotRecommend(RoResultExListener<HotRecommendList> listener) {
        service.hotRecommend().enqueue(new Callback<HotRecommendList>() {
            @Override
            public void onResponse(Call<HotRecommendList> call, Response<HotRecommendList> response) {
                new RoResponseEx<HotRecommendList>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<HotRecommendList> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Keyed by album id rather than any author value; the reply is parsed into OtherBookEntity.
     */
    @Override
    public void authorOther(String albumId, RoResultExListener<OtherBookEntity> listener) {
        service.authorOther(albumId).enqueue(new Callback<OtherBookEntity>() {
            @Override
            public void onResponse(Call<OtherBookEntity> call, Response<OtherBookEntity> response) {
                new RoResponseEx<OtherBookEntity>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<OtherBookEntity> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Counterpart of getBookIndex on the api/books path; choose between them by the result type
     * the caller needs.
     */
    @Override
    public void bookIndex(String albumId, RoResultExListener<BookContentEntity> listener) {
        service.bookIndex(albumId).enqueue(new Callback<BookContentEntity>() {
            @Override
            public void onResponse(Call<BookContentEntity> call, Response<BookContentEntity> response) {
                new RoResponseEx<BookContentEntity>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<BookContentEntity> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Sends the user id and the target id in that order, matching the service's isLikes(uid, id).
     */
    @Override
    public void isLikes(String uid, String id, RoResultExListener<CommentLike> listener) {
        service.isLikes(uid,id).enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {
                new RoResponseEx<CommentLike>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Queries by uid only and parses into YubiBean; like every call from getTicketList on, its
     * failure path forwards the message without printing a stack trace.
     */
    @Override
    public void getCoin(String uid, RoResultExListener<YubiBean> listener) {
        service.getCoin(uid).enqueue(new Callback<YubiBean>() {
            @Override
            public void onResponse(Call<YubiBean> call, Response<YubiBean> response) {
                new RoResponseEx<YubiBean>().formatter(response,listener);
            }

            @Override
            public void onFailure(Call<YubiBean> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

}
