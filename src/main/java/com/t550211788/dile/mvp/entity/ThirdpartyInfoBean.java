package com.t550211788.dile.mvp.entity;

/**
 * What a third-party sign-in hands back.
 */
public class ThirdpartyInfoBean {

    public String access_token;
}
