/*
 * A task row built in code, with name, description, type and gold as text, plus the status and
 * finish flags. There are no setters, so a task's state changes only by building a new instance.
 * Only status can be read back.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A gold task of the task centre.
 */
public class GoldFuliModel {
    private String name;
    private String desc;
    private String type;
    private boolean status;
    private boolean finish;
    private String gold;

    public GoldFuliModel(String name, String desc, String type, boolean status, boolean finish, String gold) {
        this.name = name;
        this.desc = desc;
        this.type = type;
        this.status = status;
        this.finish = finish;
        this.gold = gold;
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

    public boolean isStatus() {
        return status;
    }

    public String getGold() {
        return gold;
    }
}
