/*
 * Holds a list of entries, each a nickname with an amount kept as a string, so the amount is shown
 * exactly as the server sent it and is never parsed as a number.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The recent cash-outs shown as scrolling notices.
 */
public class CashOutEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }
}
