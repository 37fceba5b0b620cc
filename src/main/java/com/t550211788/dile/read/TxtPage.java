/*
 * Plain data for one reader page: its text lines, title and title line count, with a page type
 * that starts as "ad".
 */
package com.t550211788.dile.read;

import java.util.List;

public class TxtPage {
    int position;
    String title;
    int titleLines;
    String pageType = VALUE_STRING_AD_TYPE;
    public final static String VALUE_STRING_AD_TYPE = "ad";
    public final static String VALUE_STRING_COVER_TYPE = "cover";
    boolean hasDrawAd;
    List<String> lines;
    boolean isCustomView;
}
