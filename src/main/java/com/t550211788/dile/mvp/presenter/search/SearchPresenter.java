/*
 * Sends a search for the given content and type to SearchApi and passes the result to ISearchView.
 * Progress shows while the request loads; on error the progress is hidden and the message is
 * toasted.
 */
package com.t550211788.dile.mvp.presenter.search;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.mvp.entity.SearchModel;
import com.t550211788.dile.mvp.model.search.SearchApi;
import com.t550211788.dile.mvp.view.search.ISearchView;

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {
    private SearchApi api = SearchApi.getInstance();

    @Override
    public void search(String content, String type) {
        api.search(content, type, new RoResultListener<SearchModel>() {
            @Override
            public void onSuccess(SearchModel data) {
                // content is read inside the anonymous listener, so it must stay effectively final
                // within search.
                System.out.println("搜索数据" + content);
                view.onSearch(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                // The error text is printed to standard output before the view is told.
                System.out.println("搜索数据"+error);
                view.hideProgress();
                view.toast(error);
            }

        });
    }

}
