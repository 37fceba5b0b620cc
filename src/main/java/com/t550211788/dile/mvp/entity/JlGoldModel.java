/*
 * A list of exchange records. Each holds an int type, an int sum, an int gold and a time kept as
 * text, read through getters only. Which count applies to a record is left to the caller, by its
 * type.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The user's coin and ticket exchanges (type 1: coins, else tickets).
 */
public class JlGoldModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int sum;
        private int gold;
        private String time;

        public int getType() {
            return type;
        }

        public int getSum() {
            return sum;
        }

        public int getGold() {
            return gold;
        }

        public String getTime() {
            return time;
        }
    }
}
