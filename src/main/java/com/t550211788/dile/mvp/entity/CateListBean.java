package com.t550211788.dile.mvp.entity;

import com.t550211788.dile.read.model.Book;
import java.util.List;

/**
 * A page of the book library, with the categories the server has.
 */
public class CateListBean {
    private List<CateBean> cate_list;
    private List<Book> list;

    public List<CateBean> getCate_list() {
        return cate_list;
    }

    public List<Book> getList() {
        return list;
    }
}
