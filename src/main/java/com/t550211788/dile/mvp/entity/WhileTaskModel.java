/*
 * Built through its constructor and never changed afterwards. name and desc are text, position is
 * an int set by the caller, and status is a boolean read through getStatus rather than isStatus.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A points task of the task centre.
 */
public class WhileTaskModel {
    private String name;
    private String desc;
    private int position;
    private boolean status;

    public WhileTaskModel(String name, String desc, int position, boolean status) {
        this.name = name;
        this.desc = desc;
        this.position = position;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPosition() {
        return position;
    }

    public boolean getStatus() {
        return status;
    }
}
