/*
 * A list of earnings entries. Each holds a description, a time kept as text and the gold amount as
 * an int, read through getters only, in the order the reply lists them.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The user's gold earnings.
 */
public class GoldMingxiModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gold_content;
        private String time;
        private int gold;

        public String getGold_content() {
            return gold_content;
        }

        public String getTime() {
            return time;
        }

        public int getGold() {
            return gold;
        }
    }
}
