/*
 * A read-only profile reply with nickname, signature and phone, each null when the reply omits it;
 * nickname and signature are the same two fields that UpinfoEntity holds.
 */
package com.t550211788.dile.mvp.entity;

/**
 * The user's profile.
 */
public class SettingUserinfoModel {
    private String nickname;
    private String signature;
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhone() {
        return phone;
    }
}
