package com.t550211788.dile.read;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list row: it makes its view, finds its parts once, then shows one item at a time.
 */
public interface IViewHolder<T> {
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int pos);

    void onClick();
}
