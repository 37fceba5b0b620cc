package com.t550211788.dile.mvp.entity;

/**
 * The user's profile.
 */
public class SettingUserinfoModel {
}
