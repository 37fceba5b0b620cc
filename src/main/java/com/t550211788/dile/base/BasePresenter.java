package com.t550211788.dile.base;

/**
 * A presenter holds the screen it reports to in {@link #view}; the screen's base attaches it.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }
}
