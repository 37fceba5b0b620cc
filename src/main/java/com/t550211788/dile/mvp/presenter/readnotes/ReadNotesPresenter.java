/*
 * Asks ReadNotesApi for one page of read notes and passes the outcome to the attached
 * IReadNotesView. While the request loads, the view shows progress. An error hides the progress
 * and toasts the message. On success the model goes to the view.
 */
package com.t550211788.dile.mvp.presenter.readnotes;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ReadNotesModel;
import com.t550211788.dile.mvp.model.readnotes.ReadNotesApi;
import com.t550211788.dile.mvp.view.readnotes.IReadNotesView;

public class ReadNotesPresenter extends BasePresenter<IReadNotesView> implements IReadNotesPresenter {
    ReadNotesApi api = ReadNotesApi.getInstance();

    @Override
    public void getLateRead(String page) {
        api.getLateRead(page, new RoResultExListener<ReadNotesModel>() {
            @Override
            public void onSuccess(ReadNotesModel readNotesModel) {
                // Any exception the view throws while rendering is printed and swallowed, so it
                // does not escape the callback.
                try {
                    view.getReadNotesSuccess(readNotesModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.toast(error);
            }
        });
    }
}
