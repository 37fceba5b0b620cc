/*
 * Built through its constructor with a fixed name, desc and money. Only select changes, through
 * setSelect. A caller that wants a single choice must clear select on the other offers itself.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A VIP offer.
 */
public class VipTypeBean {
    private String name;
    private boolean select;
    private String desc;
    private String money;

    public VipTypeBean(String name, boolean select, String desc, String money) {
        this.name = name;
        this.select = select;
        this.desc = desc;
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoney() {
        return money;
    }
}
