/*
 * Built only through its constructor. Name, freeBookCard, money and tuijian are fixed after
 * construction. Only select can change, through setSelect, so a caller can mark one offer in a
 * list as chosen.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A recharge offer.
 */
public class RechargeModel {
    private String name;
    private String freeBookCard;
    private String money;
    private boolean select;
    private boolean tuijian;

    /**
     * money is a String, so any sum or comparison of prices needs parsing by the caller.
     */
    public RechargeModel(String name, String freeBookCard, String money, boolean select, boolean tuijian) {
        this.name = name;
        this.freeBookCard = freeBookCard;
        this.money = money;
        this.select = select;
        this.tuijian = tuijian;
    }

    public String getName() {
        return name;
    }

    public String getFreeBookCard() {
        return freeBookCard;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isTuijian() {
        return tuijian;
    }
}
