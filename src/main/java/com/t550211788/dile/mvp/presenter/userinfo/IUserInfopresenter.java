/*
 * Declares fetching user info with an isEdit string, and saving edited info.
 */
package com.t550211788.dile.mvp.presenter.userinfo;

import com.t550211788.dile.mvp.entity.UpinfoEntity;

public interface IUserInfopresenter {
    void getUserInfo(String isEdit);
    void settingUserInfo(UpinfoEntity upinfoEntity);
}
