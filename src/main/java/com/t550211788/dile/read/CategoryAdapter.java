/*
 * ListView adapter over its own copy of the chapter list. The reader refills the copy with
 * refreshItems and moves the highlight with setChapter. getView reuses rows through a
 * CategoryHolder kept as each row's tag, and binds the title and then the highlight state.
 */
package com.t550211788.dile.read;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t550211788.dile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list of the reader's drawer; the chapter being read is marked.
 */
public class CategoryAdapter extends BaseAdapter {
    private final List<TxtChapter> chapters = new ArrayList<>();
    /**
     * Index of the highlighted row. It is 0 until setChapter is called, and refreshItems leaves it
     * unchanged.
     */
    private int current;

    public void refreshItems(List<TxtChapter> items) {
        chapters.clear();
        // The items are copied, so later changes to the caller's list do not alter the rows until
        // the next refreshItems.
        chapters.addAll(items);
        notifyDataSetChanged();
    }

    public void setChapter(int pos) {
        current = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            holder = new CategoryHolder();
            // The view is created before initView, which looks up its parts inside it.
            convertView = holder.createItemView(parent);
            holder.initView();
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        // Set on every bind, because a recycled row may still carry the previous row's highlight.
        holder.setCurrent(position == current);
        return convertView;
    }

    static class CategoryHolder extends ViewHolderImpl<TxtChapter> {
        private TextView title;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_category;
        }

        @Override
        public void initView() {
            title = findById(R.id.category_tv_chapter);
        }

        @Override
        public void onBind(TxtChapter data, int pos) {
            title.setText(data.getTitle());
        }

        /**
         * The current row gets the selected state, a second colour and bold type; every other row
         * is reset to the first colour and normal type.
         */
        void setCurrent(boolean current) {
            title.setSelected(current);
            title.setTextColor(current ? Color.parseColor("#F4690C") : Color.parseColor("#333333"));
            title.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
