package com.t550211788.dile.mvp.entity;

/**
 * A filter of the book library (channel, category or status).
 */
public class CateBean {
    private String cate_name;
    private int id;

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
