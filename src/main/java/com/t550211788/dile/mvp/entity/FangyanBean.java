/*
 * A voice choice built in code from a display name, an int type and a selected flag. The name and
 * type are fixed, and setSelect is the only mutator, so a list can move its selection.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A read-aloud voice (a dialect) and its speaker type.
 */
public class FangyanBean {
    private String name;
    private int type;
    private boolean select;

    public FangyanBean(String name, int type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
