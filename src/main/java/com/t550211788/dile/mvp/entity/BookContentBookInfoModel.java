/*
 * Carries a book's ticket reply as plain fields read through getters: the album's fan tickets, the
 * user's monthly tickets, the hot comment list, and yp_top. The nested classes mirror parts of the
 * reply. CommentHotListBean and TjpRankBean declare no fields, so Gson keeps nothing of their
 * contents.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * A book's ticket standings: its ranks, the reader's tickets and its hot comments.
 */
public class BookContentBookInfoModel {
    private AlbumInfoBean album_info;
    private List<CommentHotListBean> comment_hot_list;
    private UserInfoBean user_info;
    /**
     * Declared as an int, so Gson fails to parse a reply that gives a fractional number here.
     */
    private int yp_top;

    public AlbumInfoBean getAlbum_info() {
        return album_info;
    }

    public List<CommentHotListBean> getComment_hot_list() {
        return comment_hot_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public int getYp_top() {
        return yp_top;
    }

    public static class AlbumInfoBean {
        private int fans_yp;

        public int getFans_yp() {
            return fans_yp;
        }
    }

    public static class UserInfoBean {
        private int month_ticket;

        public int getMonth_ticket() {
            return month_ticket;
        }
    }

    public static class CommentHotListBean {
    }

    public static class TjpRankBean {
    }

    public static class YpRankBean {
        private String name;
        private String headpic;
        private int num;

        public String getName() {
            return name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getNum() {
            return num;
        }
    }
}
