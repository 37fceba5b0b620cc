/*
 * Presenter for the reading screen. It loads a book's chapter list, downloads a batch of chapter
 * texts into local files one after another, and sends reading progress to the server. loadCategory
 * and loadChapter both call the book_content_ endpoint: the first keeps the chapter list from the
 * response, and the second keeps each chapter's text. The running download's subscription is kept
 * in mChapterSub, so that a new loadChapter call or detachView can cancel it. Several paths cast
 * mView to ReadActivity, so the attached view must be that activity.
 */
package com.t550211788.dile.read;

import android.content.Intent;

import com.t550211788.dile.base.App;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.read.api.Netapi;
import com.t550211788.dile.read.model.BookContentBean;
import com.t550211788.dile.read.model.SectionBean;
import com.t550211788.dile.utils.Tool;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadPresenter extends RxPresenter<ReadContract.View>
        implements ReadContract.Presenter {
    private static final String TAG = "ReadPresenter";

    /**
     * Holds the subscription of the latest loadChapter batch; it is set in onSubscribe and
     * cancelled before a new batch starts and on detach.
     */
    private Subscription mChapterSub;

    @Override
    public void loadCategory(String bookId, String secId) {
        System.out.println(TAG + bookId + "---->>" + secId);
        // The request is added through addDisposable, so it is tied to the presenter's
        // disposables; the result reaches showCategory, or the error path shows a load-error
        // toast.
        addDisposable(App.getInstance().createRetrofitApi(Netapi.class).book_content_(bookId, secId)
                .map(new Function<BookContentBean, List<SectionBean>>() {
                     @Override public List<SectionBean> apply(BookContentBean bookContentBean) throws Exception {
                          // A response without a chapter list is treated as needing login: the
                          // login screen opens and this activity finishes, and an empty list still
                          // goes on to showCategory.
                          if (null != bookContentBean && null != bookContentBean.getChapter_list()) {
                              System.out.println("流文本信息--->" + bookContentBean.getContent_arr());
                              ((ReadActivity) mView).recordPos = bookContentBean.getChapter_key();
                              return bookContentBean.getChapter_list();
                          } else {
                              Intent intent = new Intent(((ReadActivity) mView), LoginActivity.class);
                              ((ReadActivity) mView).startActivity(intent);
                              ((ReadActivity) mView).finish();
                          }
                          return new ArrayList<>();
                     }
                 }).doOnSuccess(new Consumer<List<SectionBean>>() {
                     @Override public void accept(List<SectionBean> sectionBeans) throws Exception {

                     }
                 })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(sectionBeans -> mView.showCategory(sectionBeans), e -> {
                    System.out.println("错误信息" + e.getMessage());
                    Tool.toastLoadDataError();
                }));
    }


    /**
     * 变换成Single，依次请求章节数据，然后保存为本地文件
     */
    @Override
    public void loadChapter(String bookId, List<TxtChapter> bookChapters) {
        final int size = bookChapters.size();
        if (null != mChapterSub)
            mChapterSub.cancel();
        // Builds one request per chapter and a queue of titles in the same order, so the n-th
        // response belongs to the n-th title polled.
        List<Single<BookContentBean>> chapterInfos = new ArrayList<>(bookChapters.size());
        final Deque<String> chapterNames = new ArrayDeque<>(bookChapters.size());
        for (int i = 0; i < size; i++) {
            final TxtChapter bookChapter = bookChapters.get(i);

            System.out.println("BookId" + bookId);
            // Each chapter is requested with its link passed as the section id.
            Single<BookContentBean> bookContentBeanSingle = App.getInstance().createRetrofitApi(Netapi.class).book_content_(bookId, bookChapter.getLink());
            chapterInfos.add(bookContentBeanSingle);
            chapterNames.add(bookChapter.getTitle());
        }

        // concat subscribes to the requests one at a time, so chapters arrive in list order; any
        // error ends the sequence and the remaining chapters are not fetched.
        Single.concat(chapterInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookContentBean>() {
                    // Starts at the first chapter's title. It moves to the next title with each
                    // chapter that comes, saved or not.
                    String title = chapterNames.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Integer.MAX_VALUE items up front lets every chapter flow
                        // without further requests; the subscription is stored so it can be
                        // cancelled later.
                        s.request(Integer.MAX_VALUE);
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(BookContentBean bookChapter) {
                        System.out.println("书籍文字内容" + bookChapter.getContent_arr());
                        if (null != bookChapter && null != bookChapter.getContent_arr()) {
                            File file = BookManager.getBookFile(bookId, title);
                            BufferedWriter writer = null;
                            try {
                                // FileWriter is opened without append mode, so it replaces any
                                // earlier file for the same book and title; each entry of
                                // getContent_list is written indented by eight spaces and ended
                                // with a newline.
                                writer = new BufferedWriter(new FileWriter(file));
                                for (String s : bookChapter.getContent_list()) {
                                    writer.write("        " + s + "\n");
                                }
                                writer.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closing in finally releases the file even when a write fails;
                                // after an IOException the chapter is still reported to the view
                                // as finished.
                                IOUtils.close(writer);
                            }
                            mView.finishChapter();

                            title = chapterNames.poll();
                        } else {
                            Intent intent = new Intent(((ReadActivity) mView), LoginActivity.class);
                            ((ReadActivity) mView).startActivity(intent);
                            ((ReadActivity) mView).finish();
                            // The next chapter that comes is saved under its own title.
                            title = chapterNames.poll();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // title still equals the first chapter's title only while no chapter has
                        // been received yet, which limits errorChapter to a failure of the first
                        // request.
                        if (bookChapters.get(0).getTitle().equals(title)) {
                            //首次中断时回调errorChapter
                            mView.errorChapter();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void saveRead(String bookId, String secId, String progress) {
        // The call is enqueued asynchronously; a response is only printed and a failure is
        // ignored, so the caller gets no result either way.
        Call<Object> objectCall = App.getInstance().createRetrofitApi(Netapi.class).book_ajax_read(bookId, secId, progress);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                System.out.println("存储书籍数据" + response);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling the batch stops further chapter callbacks from reaching the view after it has
        // been detached.
        if (null != mChapterSub)
            mChapterSub.cancel();
    }
}
