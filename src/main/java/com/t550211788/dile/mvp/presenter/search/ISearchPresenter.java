/*
 * Declares a search by a content string and a type string.
 */
package com.t550211788.dile.mvp.presenter.search;

public interface ISearchPresenter {
    void search(String content,String type);
}
