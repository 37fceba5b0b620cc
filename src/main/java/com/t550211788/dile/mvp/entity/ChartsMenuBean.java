/*
 * A menu label with a selection flag. Only the flag can change after construction, so the texts
 * stay fixed while the selection moves.
 */
package com.t550211788.dile.mvp.entity;

/**
 * An entry of the charts menu.
 */
public class ChartsMenuBean {
    private String text;
    private boolean select;

    public ChartsMenuBean(String text, boolean select) {
        this.text = text;
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
