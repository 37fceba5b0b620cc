/*
 * The coin total is read as getData().getCoin_sum(). data is null when the reply omits it, so
 * check it and code first.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

/**
 * The reader's coins.
 */
public class YubiBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int coin_sum;

        public int getCoin_sum() {
            return coin_sum;
        }
    }
}
