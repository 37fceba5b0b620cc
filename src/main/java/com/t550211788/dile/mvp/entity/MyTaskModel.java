/*
 * Carries the task centre reply as read-only fields. There is an int state for each task, an int
 * has_signed, is_out and uid, a date kept as a string, and user_info with the nickname and
 * author_img. There are no setters, so a task's state changes only by fetching a new reply.
 */
package com.t550211788.dile.mvp.entity;

/**
 * The task centre: the user and the state of each task (0 when not done).
 */
public class MyTaskModel {
    private int uid;
    /**
     * Kept as a string in whatever format the server sends; nothing here parses it.
     */
    private String date;
    private int has_signed;
    private int cz;
    private int dy;
    private int pl;
    private int comment;
    private int share;
    private int video;
    private int is_out;
    private UserInfoBean user_info;

    public int getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public int getHas_signed() {
        return has_signed;
    }

    public int getCz() {
        return cz;
    }

    public int getDy() {
        return dy;
    }

    public int getPl() {
        return pl;
    }

    public int getComment() {
        return comment;
    }

    public int getShare() {
        return share;
    }

    public int getVideo() {
        return video;
    }

    public int getIs_out() {
        return is_out;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String member_list_nickname;
        private String author_img;

        public String getMember_list_nickname() {
            return member_list_nickname;
        }

        public String getAuthor_img() {
            return author_img;
        }
    }
}
