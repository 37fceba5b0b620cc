/*
 * A list of messages in the reply's order. Each is a title, a body and a time string, and there
 * are no setters, so entries stay read-only once parsed.
 */
package com.t550211788.dile.mvp.entity;

import java.util.List;

/**
 * The system messages (Netapi.message).
 */
public class MessageModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
