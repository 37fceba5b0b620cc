/*
 * View contract that hands search results to its screen as a SearchModel.
 */
package com.t550211788.dile.mvp.view.search;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.SearchModel;

public interface ISearchView extends BaseView {
    void onSearch(SearchModel searchModel);
}
