package com.t550211788.dile.mvp.entity;

/**
 * A change of the user's profile.
 */
public class UpinfoEntity {
    private String nickname;
    private String signature;

    public UpinfoEntity(String nickname, String signature) {
        this.nickname = nickname;
        this.signature = signature;
    }
}
