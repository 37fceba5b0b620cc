/*
 * Nests the reply as code, then data, then album_info and new_chapter. Reading the book's name
 * means calling getData().getAlbum_info().getAlbum_name(). Any level can be null when its key is
 * absent, so callers should check code and each level first.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

/**
 * A book's detail reply: code 0 with its info and newest chapter.
 */
public class BookContentEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AlbumInfoBean album_info;
        private NewChapterBean new_chapter;

        public AlbumInfoBean getAlbum_info() {
            return album_info;
        }

        public NewChapterBean getNew_chapter() {
            return new_chapter;
        }

        public static class AlbumInfoBean {
            private String img;
            private String album_name;
            private String author;
            /**
             * words_num is a String here, though SearchModel keeps it as an int, so it is shown as
             * given rather than used in arithmetic.
             */
            private String words_num;
            private String cate_name;
            /**
             * clicks_all is an int, so it reads as 0 when absent.
             */
            private int clicks_all;
            private String album_info;

            public String getImg() {
                return img;
            }

            public String getAlbum_name() {
                return album_name;
            }

            public String getAuthor() {
                return author;
            }

            public String getWords_num() {
                return words_num;
            }

            public String getCate_name() {
                return cate_name;
            }

            public int getClicks_all() {
                return clicks_all;
            }

            public String getAlbum_info() {
                return album_info;
            }

            /**
             * Shows only the name and the author, as in AlbumInfoBean{Name, Author}. A missing
             * value prints as the text null, because string concatenation turns null into that
             * word.
             */
            @Override

            public String toString() {

                return "AlbumInfoBean{" + album_name + ", " + author + "}";

            }
        }

        public static class NewChapterBean {
            private String title;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }
    }
}
