package com.t550211788.dile.mvp.entity;

/**
 * The link to share.
 */
public class ShareCodeModel {
    private String data;

    public String getData() {
        return data;
    }
}
