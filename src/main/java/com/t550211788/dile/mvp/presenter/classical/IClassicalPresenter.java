/*
 * Contract for loading the classical section and its paged extension.
 */
package com.t550211788.dile.mvp.presenter.classical;

public interface IClassicalPresenter {
    void index_gudian();

    void index_gudian_more(String page, String size);
}
