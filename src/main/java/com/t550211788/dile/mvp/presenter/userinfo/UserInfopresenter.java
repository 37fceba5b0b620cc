/*
 * Loads and saves user profile data through UserInfoApi and passes the results to UserInfoView.
 * Both requests are handled the same way: progress shows while loading, an error hides it and
 * toasts the message, and on success the reply goes straight to the view.
 */
package com.t550211788.dile.mvp.presenter.userinfo;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.SettingUserinfoModel;
import com.t550211788.dile.mvp.entity.UpinfoEntity;
import com.t550211788.dile.mvp.model.userinfo.UserInfoApi;
import com.t550211788.dile.mvp.view.user.UserInfoView;

public class UserInfopresenter extends BasePresenter<UserInfoView> implements IUserInfopresenter {
    UserInfoApi api = UserInfoApi.getInstance();

    @Override
    public void getUserInfo(String isEdit) {

        // isEdit is forwarded as an opaque string; this presenter does not interpret it.
        api.getUserInfo(isEdit, new RoResultExListener<SettingUserinfoModel>() {
            @Override
            public void onSuccess(SettingUserinfoModel settingUserinfoModel) {
                // No try/catch wraps this call, so an exception the view throws leaves onSuccess.
                view.getUserInfo(settingUserinfoModel);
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
    public void settingUserInfo(UpinfoEntity upinfoEntity) {
        // The save reply is an untyped Object and reaches setUserInfo unchanged.
        api.settingUserInfo(upinfoEntity, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.setUserInfo(data);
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
}
