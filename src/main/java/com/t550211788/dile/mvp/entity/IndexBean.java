/*
 * Parses one home channel into a uid, a banner list and a list of sections. Each section carries a
 * title, a show_type string and its row of Book. Banners carry an id, an image and hrefs. Every
 * list is null when the reply omits it.
 */
package com.t550211788.dile.mvp.entity;

import com.t550211788.dile.read.model.Book;
import java.util.List;

/**
 * A home channel: its banners and its lists of books.
 */
public class IndexBean {
    private int uid;
    private List<BannerListBean> banner_list;
    private List<ChapterBean> chapter;

    public int getUid() {
        return uid;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<ChapterBean> getChapter() {
        return chapter;
    }

    public static class BannerListBean {
        private int id;
        private String img;
        private String hrefs;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getHrefs() {
            return hrefs;
        }
    }

    public static class ChapterBean {
        private String title;
        /**
         * show_type is kept as a string, so any comparison against it must use string values.
         */
        private String show_type;
        private List<Book> row;

        public String getTitle() {
            return title;
        }

        public String getShow_type() {
            return show_type;
        }

        public List<Book> getRow() {
            return row;
        }

        /**
         * This is the only setter in the model. It replaces a section's books in place while
         * keeping its title and show_type.
         */
        public void setRow(List<Book> row) {
            this.row = row;
        }
    }
}
