package com.t550211788.dile.mvp.entity;

/**
 * The reply to binding WeChat.
 */
public class BindWxModel {
}
