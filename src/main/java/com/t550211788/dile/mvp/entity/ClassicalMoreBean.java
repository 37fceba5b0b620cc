package com.t550211788.dile.mvp.entity;

/**
 * More books of a classics group.
 */
public class ClassicalMoreBean {
}
