package com.t550211788.dile.mvp.entity;

/**
 * A chapter's content.
 */
public class BookContent {
}
