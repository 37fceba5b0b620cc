/*
 * Base item holder for lists: createItemView inflates the subclass's layout with the parent's
 * layout params but without attaching it, then keeps that view and its context.
 */
package com.t550211788.dile.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    @Override
    public void onClick() {
    }

    @Override
    public View createItemView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * Reads the view stored by createItemView, so it and the other getters must only be called
     * after that method has run; the result is cast to whatever view type the caller assigns it
     * to.
     */
    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected View getItemView() {
        return view;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract int getItemLayoutId();
}
