package com.t550211788.dile.mvp.entity.cashout;

/**
 * The reply to a cash-out request: code 0 when accepted.
 */
public class TixianModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
