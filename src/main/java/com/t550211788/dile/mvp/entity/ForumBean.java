package com.t550211788.dile.mvp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The request body of a book's comment list.
 */
public class ForumBean {
    /**
     * Gson sends albumId under the key album_id; the other fields go under their own names. All
     * four are strings, so page 2 is sent as "2".
     */
    @SerializedName("album_id")
    private String albumId;
    private String uid;
    private String limit;
    private String page;

    public ForumBean(String albumId, String uid, String limit, String page) {
        this.albumId = albumId;
        this.uid = uid;
        this.limit = limit;
        this.page = page;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getUid() {
        return uid;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }
}
