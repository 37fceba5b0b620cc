package com.t550211788.dile.mvp.entity.bookcontent;

/**
 * The reply to a gift: errcode 1 when given, else errmsg says why.
 */
public class DashangMessage {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
