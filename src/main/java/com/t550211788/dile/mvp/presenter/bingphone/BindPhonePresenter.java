/*
 * Drives the phone-binding screen by calling BindPhoneApi and mapping its listener callbacks onto
 * the IBindPhone view. Both requests show progress in onLoading. getCode passes its untyped result
 * to getCodeSuccess, and getBindCode passes the BindPhoneBean to bindPhone. In both, an error only
 * hides progress, and the error message is dropped.
 */
package com.t550211788.dile.mvp.presenter.bingphone;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneApi;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneBean;
import com.t550211788.dile.mvp.view.bindphone.IBindPhone;

public class BindPhonePresenter extends BasePresenter<IBindPhone> implements IBindPhonePresenter {
    /**
     * Obtained once when the presenter is constructed and shared by both requests.
     */
    BindPhoneApi api = BindPhoneApi.getInstance();
    @Override
    public void getCode(String uid, String phone, String send, String verification) {
        // The four-argument overload sends the verification code.
        api.getBindCode(uid, phone, send, verification, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Progress is hidden before the view gets the result, so the view runs
                // getCodeSuccess with the indicator already gone.
                view.hideProgress();
                view.getCodeSuccess(o);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }

    @Override
    public void getBindCode(String uid, String phone, String verification) {
        // Unlike getCode, success here hands the bean straight to view.bindPhone without calling
        // hideProgress; only onError hides it.
        api.getBindCode(uid, phone, verification, new RoResultExListener<BindPhoneBean>() {
            @Override
            public void onSuccess(BindPhoneBean bindPhoneBean) {
                view.bindPhone(bindPhoneBean);
            }

            @Override
            public void onError(String e) {
                view.hideProgress();
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }
        });
    }
}
