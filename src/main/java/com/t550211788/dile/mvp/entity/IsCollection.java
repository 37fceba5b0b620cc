package com.t550211788.dile.mvp.entity;

/**
 * Whether a book is on the shelf.
 */
public class IsCollection {
}
