/*
 * Runs a book search asynchronously. content and type become query parameters of
 * SearchService.search, and the SearchModel reply is handed to the RoResultListener through
 * RoResponseEx.callback.
 */
package com.t550211788.dile.mvp.model.search;

import com.deilsky.network.listener.RoResultListener;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.mvp.entity.SearchModel;

/**
 * Searching books by title or author.
 */
public class SearchApi {

    SearchService service = App.getInstance().createRetrofitApi(SearchService.class);

    public static SearchApi getInstance() {
        return new SearchApi();
    }

    public void search(String content, String type, RoResultListener<SearchModel> l) {
        service.search(content, type).enqueue(RoResponseEx.callback(l));
    }
}
