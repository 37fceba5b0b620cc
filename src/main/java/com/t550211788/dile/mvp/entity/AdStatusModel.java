package com.t550211788.dile.mvp.entity;

/**
 * The reply to reporting coins earned by reading or a video.
 */
public class AdStatusModel {
}
