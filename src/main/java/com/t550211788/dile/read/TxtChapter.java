package com.t550211788.dile.read;

/**
 * A chapter of the book being read: its title and its link, the chapter id that its text is asked
 * for by.
 */
public class TxtChapter {
    private String title;
    private String link;

    public TxtChapter(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }
}
