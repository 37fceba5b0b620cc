/*
 * Loads home screen content through HomeApi: the main index, the female index, session info and a
 * channel refresh. Only getIndex manages the progress indicator, showing it while loading and
 * hiding it on both success and error. The other three ignore loading and error callbacks and act
 * only on success. Each result goes to the view method named after its request.
 */
package com.t550211788.dile.mvp.presenter.home;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.mvp.model.home.HomeApi;
import com.t550211788.dile.mvp.view.home.IHomeView;
import com.t550211788.dile.read.model.Book;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeView> implements IHomePresenter {
    HomeApi api = HomeApi.getInstance();

    @Override
    public void getIndex() {
        api.getIndex(new RoResultExListener<IndexBean>() {
            @Override
            public void onSuccess(IndexBean result) {
                try {
                    // Progress is hidden before the result is delivered, so it is dismissed even
                    // if getIndexSuccess throws.
                    view.hideProgress();
                    view.getIndexSuccess(result);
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
                // An index failure only hides the progress, and no message reaches the view.
                view.hideProgress();
            }
        });
    }

    @Override
    public void indexFemale() {
        api.indexFemale(new RoResultExListener<IndexBean>() {
            @Override
            public void onSuccess(IndexBean result) {
                try {
                    view.indexFemale(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void info_session(String session) {
        // The session string is sent unchanged, and the untyped result is passed straight to the
        // view.
        api.info_session(session, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                try {
                    view.info_session(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Fetches a refreshed book list for the channel. sex and sign are passed through unchanged, and
     * errors produce no feedback.
     */
    @Override
    public void getRefresh(String channel, String sex, String sign) {
        // The view receives the list of Book objects as the api delivers it, with no filtering or
        // reordering here.
        api.getRefresh(channel, sex, sign, new RoResultExListener<List<Book>>() {

            @Override
            public void onSuccess(List<Book> result) {
                view.getRefresh(result);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
