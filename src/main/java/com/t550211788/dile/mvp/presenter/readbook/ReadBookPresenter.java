/*
 * Fetches a novel section's content through the ReadBookApi singleton for the reading view,
 * showing progress while loading and hiding it on either outcome. A success passes the BookContent
 * to onBookloadingSuccess, and an error only hides progress.
 */
package com.t550211788.dile.mvp.presenter.readbook;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.BookContent;
import com.t550211788.dile.mvp.model.readbook.ReadBookApi;
import com.t550211788.dile.mvp.view.readbook.IReadBook;

public class ReadBookPresenter extends BasePresenter<IReadBook> implements IReadBookPresenter {

    ReadBookApi api = ReadBookApi.getInstance();

    @Override
    public void getBookContent(String novel_id, String section_id) {
        // novel_id and section_id are forwarded unchanged, in that order, as one request per call.
        api.getBookContent(novel_id, section_id, new RoResultExListener<BookContent>() {
            @Override
            public void onSuccess(BookContent data) {
                view.hideProgress();
                view.onBookloadingSuccess(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
            }
        });
    }
}
