/*
 * Integer event codes, grouped by feature in steps of a thousand. Paired codes such as NIGHT and
 * MORNING, or TING and FINISH_TING, sit one apart. A new code must not reuse an existing value.
 */
package com.t550211788.dile.eventbus;

public class EventConstant {
    public static final int SELECT_CHAPTER = 1000;
    public static final int UNSELECT_CHAPTER = 1010;

    public static final int SWITCH_COLOR = 2000;
    public static final int GET_WX_CODE = 3000;
    public static final int REFRESH_BOOK = 4000;
    //跳转到章节
    public static final int ZHANGJIE = 5000;
    //昼夜模式
    public static final int NIGHT = 6000;
    public static final int MORNING = 6001;

    public static final int JUMP_RECOMMEND = 7000;
    public static final int TING = 8000;
    public static final int FINISH_TING = 8001;

    public static final int HOME_VISIBLE = 90001;
}
