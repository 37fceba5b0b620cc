/*
 * Fetches the classical section's first screen and its further pages through ClassicalApi, and
 * hands each typed result to its own view method. Both requests handle loading and errors the same
 * way: progress shows while loading, and an error hides it and toasts the message.
 */
package com.t550211788.dile.mvp.presenter.classical;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ClassicalBean;
import com.t550211788.dile.mvp.entity.ClassicalMoreBean;
import com.t550211788.dile.mvp.model.classical.ClassicalApi;
import com.t550211788.dile.mvp.view.classical.IClassicalView;

public class ClassicalPresenter extends BasePresenter<IClassicalView> implements IClassicalPresenter {
    ClassicalApi api = ClassicalApi.getInstance();

    @Override
    public void index_gudian() {
        // Passes no parameters to the api, so every call makes an identical request.
        api.index_gudian(new RoResultExListener<ClassicalBean>() {
            @Override
            public void onSuccess(ClassicalBean result) {
                view.index_gudian(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.toast(error);
            }
        });
    }

    @Override
    public void index_gudian_more(String page, String size) {
        // page and size are forwarded as strings, so any paging arithmetic is left to the caller.
        api.index_gudian_more(page, size, new RoResultExListener<ClassicalMoreBean>() {
            @Override
            public void onSuccess(ClassicalMoreBean result) {
                view.index_gudian_more(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String str) {
                view.hideProgress();
                view.toast(str);
            }
        });
    }
}
