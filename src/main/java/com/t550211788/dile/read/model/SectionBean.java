package com.t550211788.dile.read.model;

import java.io.Serializable;

/**
 * A chapter of a book's chapter list: its id and title.
 */
public class SectionBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
