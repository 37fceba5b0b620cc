package com.t550211788.dile.mvp.entity.bookcontent;

/**
 * The reply to liking a comment: code 0 when liked.
 */
public class CommentLike {
    private int code;

    public int getCode() {
        return code;
    }
}
