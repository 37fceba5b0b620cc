package com.t550211788.dile.mvp.entity;

/**
 * A book of the author's other books.
 */
public class OtherListModel {
}
