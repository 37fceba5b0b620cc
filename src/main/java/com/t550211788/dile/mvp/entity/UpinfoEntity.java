package com.t550211788.dile.mvp.entity;

/**
 * A change of the user's profile.
 */
public class UpinfoEntity {
}
