/*
 * Wraps a single list of search hits. Each ListBean carries two int ids, a cover, a name, a blurb,
 * the new_chapter text and a word count, all read only through getters.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * Books matching a search.
 */
public class SearchModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int uid;
        private String img;
        private String album_name;
        private String album_info;
        private String new_chapter;
        /**
         * words_num is an int here, while BookContentEntity keeps words_num as a String; an absent
         * value reads as 0.
         */
        private int words_num;

        public int getId() {
            return id;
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

        public String getNew_chapter() {
            return new_chapter;
        }

        public int getWords_num() {
            return words_num;
        }
    }
}
