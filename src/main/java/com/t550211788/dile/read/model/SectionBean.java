package com.t550211788.dile.read.model;

/**
 * A chapter of a book's chapter list.
 */
public class SectionBean {
}
