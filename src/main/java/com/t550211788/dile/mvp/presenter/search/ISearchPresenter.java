package com.t550211788.dile.mvp.presenter.search;

public interface ISearchPresenter {
    /**
     * The second argument is named page here but type in SearchPresenter. Either way it is
     * forwarded as the same API parameter.
     */
    void search(String content,String page);
}
