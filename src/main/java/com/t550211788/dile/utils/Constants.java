package com.t550211788.dile.utils;

public class Constants {
    /** Whether a list load replaces the list or adds the next page. */
    public enum LoadDataType {
        UPDATE, LOADMORE
    }
}
