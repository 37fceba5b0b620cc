/*
 * Stand-in for the flowlayout library (com.zhy, not served):
 * the tags of a TagFlowLayout and the ones chosen at first.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int p : positions) {
            preselected.add(p);
        }
        if (layout != null) {
            layout.select(preselected);
        }
    }

    /** Whether a tag starts chosen; none does unless a subclass says so. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.fill();
        }
    }
}
