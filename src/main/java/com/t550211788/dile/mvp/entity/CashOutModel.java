/*
 * A cash-out choice built in code, with name, description and gold amount as text. select is the
 * only field that can change, through setSelect, so a list can mark the chosen option while the
 * rest stays fixed.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A cash-out option.
 */
public class CashOutModel {
    private String cashOutName;
    private String cashOutDesc;
    private boolean select;
    private String gold;

    public CashOutModel(String cashOutName, String cashOutDesc, boolean select, String gold) {
        this.cashOutName = cashOutName;
        this.cashOutDesc = cashOutDesc;
        this.select = select;
        this.gold = gold;
    }

    public String getCashOutName() {
        return cashOutName;
    }

    public String getCashOutDesc() {
        return cashOutDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getGold() {
        return gold;
    }
}
