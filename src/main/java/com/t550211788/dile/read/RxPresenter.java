/*
 * A base presenter holding its view and the Rx subscriptions it starts; detachView drops both.
 */
package com.t550211788.dile.read;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter whose subscriptions end when its view goes.
 */
public class RxPresenter<T> implements BaseMVPActivity.Presenter<T> {
    protected T mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear disposes every added subscription but keeps the container usable, so the presenter
        // can be attached again.
        disposables.clear();
        mView = null;
    }
}
