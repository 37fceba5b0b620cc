/*
 * Same fields as HotRecommendList: a code and a list of books with id, album_name and img. Because
 * id is an int, an id of 0 means the key was absent or really zero.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

import java.util.List;

/**
 * The author's other books.
 */
public class OtherBookEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String album_name;
        private String img;

        public int getId() {
            return id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getImg() {
            return img;
        }
    }
}
