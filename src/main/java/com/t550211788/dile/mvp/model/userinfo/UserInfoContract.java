/*
 * Declares the profile read and upload operations that UserInfoApi implements; results come back
 * through the listener, not as return values.
 */
package com.t550211788.dile.mvp.model.userinfo;

import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.SettingUserinfoModel;
import com.t550211788.dile.mvp.entity.UpinfoEntity;

public interface UserInfoContract {
    public void getUserInfo(String isEdit, RoResultExListener<SettingUserinfoModel> l);
    public void settingUserInfo(UpinfoEntity upinfo, RoResultExListener<Object> l);
}
