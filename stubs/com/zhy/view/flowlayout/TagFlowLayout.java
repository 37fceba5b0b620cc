/*
 * Stand-in for the flowlayout library (com.zhy, not served):
 * a FlowLayout of tags from its adapter; a tap chooses a tag in place of the chosen one, or
 * unchooses it when it was chosen, then tells the listener. Chosen tags are selected views.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new TreeSet<>();
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        selected.clear();
        selected.addAll(adapter.preselected);
        fill();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void select(Set<Integer> positions) {
        selected.clear();
        selected.addAll(positions);
        mark();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = ((TagAdapter) adapter).getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) {
                    selected.clear();
                    selected.add(position);
                }
                mark();
                if (listener != null) {
                    listener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
        mark();
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}
