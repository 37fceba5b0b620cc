package com.t550211788.dile.base;

/**
 * What every presenter may ask of its screen: a progress indicator and a short message.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    void toast(String msg);
}
