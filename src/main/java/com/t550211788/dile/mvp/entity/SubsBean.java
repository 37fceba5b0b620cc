package com.t550211788.dile.mvp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The request for a book's chapter tree.
 */
public class SubsBean {
    @SerializedName("album_id")
    private String album;

    public SubsBean(String album) {
        this.album = album;
    }

    public String getAlbum() {
        return album;
    }
}
