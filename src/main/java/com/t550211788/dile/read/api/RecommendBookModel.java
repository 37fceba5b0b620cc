/*
 * The server reply for an end-of-book recommendation: a status code and one data record with the
 * next book's ids, name, author, image, title, content and a nested read status. Every field is
 * private with a getter and no setter, so values come only from the reply being parsed, and fields
 * the reply omits stay 0 or null.
 */
package com.t550211788.dile.read.api;

/**
 * The end-of-book recommendation: code 0 with the next book.
 */
public class RecommendBookModel {
    private int code;
    /**
     * Null when the reply has no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int album_id;
        private int uid;
        private String album_name;
        private String author;
        private String img;
        private String title;
        private String content;
        /**
         * Nested record holding only state_id.
         */
        private ReadStatusBean read_status;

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

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public ReadStatusBean getRead_status() {
            return read_status;
        }

        public static class ReadStatusBean {
            private int state_id;

            public int getState_id() {
                return state_id;
            }
        }
    }
}
