/*
 * Wraps the gold figures in a data object holding three ints: the current value, the day's figure
 * and the historical figure. getData returns null when the reply has no data key.
 */
package com.t550211788.dile.mvp.entity;

/**
 * The user's gold: the balance and today's earnings.
 */
public class GoldCoinModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gold_value;
        private int gold_day;
        private int gold_history;

        public int getGold_value() {
            return gold_value;
        }

        public int getGold_day() {
            return gold_day;
        }

        public int getGold_history() {
            return gold_history;
        }
    }
}
