/*
 * Pairs the user's info with vip_count, which is a list of Strings rather than a number, so
 * reading it as a count of days needs parsing by the caller.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The VIP page: the user and the days of VIP left.
 */
public class VipPayModel {
    private UserInfoBean user_info;
    private List<String> vip_count;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<String> getVip_count() {
        return vip_count;
    }

    public static class UserInfoBean {
        private String author_img;
        /**
         * has_viped is an int, so an absent key reads as 0.
         */
        private int has_viped;

        public String getAuthor_img() {
            return author_img;
        }

        public int getHas_viped() {
            return has_viped;
        }
    }
}
