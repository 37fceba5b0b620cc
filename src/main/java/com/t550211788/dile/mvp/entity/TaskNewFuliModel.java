/*
 * Fixed once built: the constructor sets name, desc and type, and only getters follow. type is a
 * String, so callers compare it as text, not as a number.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A new-user task.
 */
public class TaskNewFuliModel {
    private String name;
    private String desc;
    private String type;

    public TaskNewFuliModel(String name, String desc, String type) {
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
