package com.t550211788.dile.read.model;

import java.util.List;

/**
 * A chapter reply: the book's chapter list, the chapter to open (chapter_key) and this chapter's lines.
 */
public class BookContentBean {
    private int chapter_key;
    private List<SectionBean> chapter_list;
    private List<String> content_arr;

    public int getChapter_key() {
        return chapter_key;
    }

    public List<SectionBean> getChapter_list() {
        return chapter_list;
    }

    public List<String> getContent_arr() {
        return content_arr;
    }

    /** The chapter's lines, as the server sends them in content_arr. */

    public List<String> getContent_list() {

        return content_arr;

    }
}
