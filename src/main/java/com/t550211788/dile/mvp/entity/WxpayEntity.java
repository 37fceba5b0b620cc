/*
 * Holds the order's app id, nonce, partner id, prepay id, signature and timestamp, all as Strings
 * read through getters. timestamp stays text, so a caller that needs a number must parse it.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A WeChat pay order.
 */
public class WxpayEntity {
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
