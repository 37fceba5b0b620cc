package com.t550211788.dile.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the book grids: its type (which layout shows it), how many of the grid's four columns
 * it takes, and what it shows (a Book, a home section, or a title map).
 */
public class BookMultipleItem implements MultiItemEntity {
    private final int itemType;
    private final int spanSize;
    private Object content;

    public BookMultipleItem(int itemType, int spanSize, Object content) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.content = content;
    }

    public BookMultipleItem(int itemType, int spanSize) {
        this(itemType, spanSize, null);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Object getContent() {
        return content;
    }
}
