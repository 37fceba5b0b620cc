package com.t550211788.dile.mvp.presenter.bingphone;

public interface IBindPhonePresenter {
    /**
     * Parameter names here differ from the implementation; callers must pass the arguments in the
     * implementation's order.
     */
    void getCode(String type, String phone, String countryId, String uid);
    //绑定手机
    void getBindCode(String phone, String countryId, String codes);
}
