package com.t550211788.dile.mvp.entity;

/**
 * The user's invite code.
 */
public class ShareModel {
    private String data;

    public String getData() {
        return data;
    }
}
