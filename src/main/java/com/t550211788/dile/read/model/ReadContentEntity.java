package com.t550211788.dile.read.model;

/**
 * A reading record.
 */
public class ReadContentEntity {
}
