package com.t550211788.dile.mvp.entity;

/**
 * The reply to entering an invite code: code 1 when refused, with its message.
 */
public class InputBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
