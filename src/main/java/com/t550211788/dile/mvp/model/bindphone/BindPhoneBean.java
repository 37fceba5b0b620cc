package com.t550211788.dile.mvp.model.bindphone;

/**
 * The phone-binding reply: code 0 when bound.
 */
public class BindPhoneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
