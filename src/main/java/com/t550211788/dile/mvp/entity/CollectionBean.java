/*
 * Extends BaseBean with the shelf reply. sign_info holds a single Book, while bookrack_list and
 * list hold several. has_signed, task_nums and uid are ints with no setters, so the model is
 * read-only once parsed.
 */
package com.t550211788.dile.mvp.entity;

import com.t550211788.dile.read.model.BaseBean;
import com.t550211788.dile.read.model.Book;
import java.util.List;

/**
 * The bookshelf: the last-read book, the shelf, recommendations and the sign-in state.
 */
public class CollectionBean extends BaseBean {
    private Book sign_info;
    private List<Book> bookrack_list;
    private List<Book> list;
    private int has_signed;
    private int task_nums;
    private int uid;

    public Book getSign_info() {
        return sign_info;
    }

    public List<Book> getBookrack_list() {
        return bookrack_list;
    }

    public List<Book> getList() {
        return list;
    }

    public int getHas_signed() {
        return has_signed;
    }

    public int getTask_nums() {
        return task_nums;
    }

    public int getUid() {
        return uid;
    }
}
