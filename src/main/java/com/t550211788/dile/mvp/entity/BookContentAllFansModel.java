package com.t550211788.dile.mvp.entity;

/**
 * All the fans of a book.
 */
public class BookContentAllFansModel {
}
