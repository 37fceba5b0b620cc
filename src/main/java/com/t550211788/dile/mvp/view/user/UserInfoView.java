/*
 * User-info view contract. getUserInfo receives a SettingUserinfoModel, while setUserInfo gets the
 * untyped result of setting it.
 */
package com.t550211788.dile.mvp.view.user;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.SettingUserinfoModel;

public interface UserInfoView extends BaseView{

    void getUserInfo(SettingUserinfoModel settingUserinfoModel);

    void setUserInfo(Object setModel);
}
