package com.t550211788.dile.mvp.entity;

/**
 * The reply to a vote with tickets.
 */
public class DayTicket {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
