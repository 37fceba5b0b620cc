/*
 * Carries two lists from one reply. booklist holds only a name and a cover for each book. list
 * holds fuller rows with ids, author, category, a chapter name and a cover. Neither list has a
 * default value, so either one is null when its key is missing.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * Reading history and recommended books.
 */
public class ReadNotesModel {
    private List<BooklistBean> booklist;
    private List<ListBean> list;

    public List<BooklistBean> getBooklist() {
        return booklist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class BooklistBean {
        private String album_name;
        private String img;

        public String getAlbum_name() {
            return album_name;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * album_id and uid are ints, so a missing key reads as 0 rather than null; check for 0 before
     * using either as an id.
     */
    public static class ListBean {
        private int album_id;
        private int uid;
        private String album_name;
        private String author;
        private String cate_name;
        private String chapter_name;
        private String img;

        public int getAlbum_id() {
            return album_id;
        }

        public int getUid() {
            return uid;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public String getImg() {
            return img;
        }
    }
}
