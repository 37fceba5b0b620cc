/*
 * Carries the profile reply: uid, nickname, has_viped and has_signed as ints, and a nested
 * user_info. user_info holds the head picture and the coin, sj_coin and day_ticket figures.
 * Everything is read through getters, except that the sign-in flag can also be set.
 */
package com.t550211788.dile.mvp.entity;

/**
 * The Mine tab's profile: the user, the VIP and sign-in state and the counters.
 */
public class MineModel {
    private int uid;
    private String nickname;
    private int has_viped;
    private int has_signed;
    private UserInfoBean user_info;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getHas_viped() {
        return has_viped;
    }

    public int getHas_signed() {
        return has_signed;
    }

    /**
     * This is the only setter, so the stored sign-in state can change without a new reply from the
     * server.
     */
    public void setHas_signed(int has_signed) {
        this.has_signed = has_signed;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String member_list_headpic;
        /**
         * coin and sj_coin are strings and day_ticket is an int, so the coin figures must be
         * parsed before any arithmetic.
         */
        private String coin;
        private String sj_coin;
        private int day_ticket;

        public String getMember_list_headpic() {
            return member_list_headpic;
        }

        public String getCoin() {
            return coin;
        }

        public String getSj_coin() {
            return sj_coin;
        }

        public int getDay_ticket() {
            return day_ticket;
        }
    }
}
