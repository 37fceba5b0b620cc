package com.t550211788.dile.mvp.entity;

/**
 * A gold task of the task centre.
 */
public class GoldFuliModel {
    private String name;
    private String desc;
    private String type;
    private boolean statuc;
    private boolean finish;
    private String glod;

    public GoldFuliModel(String name, String desc, String type, boolean statuc, boolean finish, String glod) {
        this.name = name;
        this.desc = desc;
        this.type = type;
        this.statuc = statuc;
        this.finish = finish;
        this.glod = glod;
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

    public boolean isStatuc() {
        return statuc;
    }

    public String getGlod() {
        return glod;
    }
}
