/*
 * The reply's data is the comment list itself, with no code beside it. Each DataBean carries the
 * comment's id, the writer's nickname and avatar, the text, the creation time as a String, the
 * like count, the like status and the grade.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

import java.util.List;

/**
 * A book's comments.
 */
public class CommentListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nickname;
        private String img;
        private String content;
        private String createtime;
        private int likes_num;
        /**
         * likes_status and grade are ints with no range enforced here; a missing key reads as 0.
         */
        private int likes_status;
        private int grade;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getLikes_num() {
            return likes_num;
        }

        public int getLikes_status() {
            return likes_status;
        }

        public int getGrade() {
            return grade;
        }
    }
}
