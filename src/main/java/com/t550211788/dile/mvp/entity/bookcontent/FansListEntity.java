/*
 * A code plus a list of fans, each with a name, an avatar and money as an int. The list keeps
 * whatever order the reply sends, since nothing here sorts it.
 */
package com.t550211788.dile.mvp.entity.bookcontent;

import java.util.List;

/**
 * A book's fans, most generous first.
 */
public class FansListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;
        private int money;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getMoney() {
            return money;
        }
    }
}
