/*
 * Stand-in for the pager-bottom-tab-strip library (me.majiajie, not served):
 * told when a tab is chosen, or chosen again.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
