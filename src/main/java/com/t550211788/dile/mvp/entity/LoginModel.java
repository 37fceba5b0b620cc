package com.t550211788.dile.mvp.entity;

/**
 * The login reply: code -1 when the account or password is wrong.
 */
public class LoginModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoginModel{code=" + code + ", msg=" + msg + "}";
    }
}
