package com.t550211788.dile.mvp.entity;

/**
 * The reply to the daily sign-in: code 1 when signed in.
 */
public class SignInModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
