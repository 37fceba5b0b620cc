/*
 * A gift entry built in code: a cover reference, a name, a coin cost as an int, a type string and
 * a selected flag. Only the flag can change, through setSelect, so the dialog can mark one gift
 * while its cost and cover stay fixed.
 */
package com.t550211788.dile.mvp.entity;

/**
 * A gift on offer, as the gift dialog shows it.
 */
public class GifsModel {
    private String gifsCover;
    private String gifsName;
    private int gifsCoin;
    private boolean select;
    private String type;

    public GifsModel(String gifsCover, String gifsName, int gifsCoin, boolean select, String type) {
        this.gifsCover = gifsCover;
        this.gifsName = gifsName;
        this.gifsCoin = gifsCoin;
        this.select = select;
        this.type = type;
    }

    public String getGifsCover() {
        return gifsCover;
    }

    public String getGifsName() {
        return gifsName;
    }

    public int getGifsCoin() {
        return gifsCoin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }
}
