/*
 * One list of books, each with album_id and uid as ints plus cover, name and blurb as Strings. The
 * shape matches SearchModel.ListBean, except that the id key is album_id and there is no chapter
 * or word count.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The VIP books.
 */
public class VipBookModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int album_id;
        private int uid;
        private String img;
        private String album_name;
        private String album_info;

        public int getAlbum_id() {
            return album_id;
        }

        public int getUid() {
            return uid;
        }

        public String getImg() {
            return img;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_info() {
            return album_info;
        }
    }
}
