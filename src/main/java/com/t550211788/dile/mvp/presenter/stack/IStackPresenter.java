/*
 * Declares a paged book-list query filtered by channel, cate and status.
 */
package com.t550211788.dile.mvp.presenter.stack;

public interface IStackPresenter {
    void index_stack(Integer channel, Integer cate, Integer status, Integer page);
}
