/*
 * Home-screen view contract that receives IndexBean data from two index loads, a refreshed Book
 * list and an untyped session result.
 */
package com.t550211788.dile.mvp.view.home;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.read.model.Book;

import java.util.List;

public interface IHomeView extends BaseView {

    void getIndexSuccess(IndexBean indexBean);

    void getRefresh(List<Book> bookList);

    void indexFemale(IndexBean indexBean);

    void info_session(Object session);
}
