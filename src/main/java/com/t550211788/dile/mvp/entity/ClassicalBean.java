/*
 * Holds the classics tab's groups in the reply's order. Each group has a name, an int type and its
 * rows of Book. Any of these is null when the reply omits it.
 */
package com.t550211788.dile.mvp.entity;

import com.t550211788.dile.read.model.Book;
import java.util.List;

/**
 * The classics tab: groups of books.
 */
public class ClassicalBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private int type;
        private List<Book> rows;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public List<Book> getRows() {
            return rows;
        }
    }
}
