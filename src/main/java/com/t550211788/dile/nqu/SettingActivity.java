/*
 * Profile screen that works with UserInfopresenter. It asks for the profile once its views are set
 * up and fills the fields in the getUserInfo callback. When save is tapped it sends the edited
 * nickname and signature, and setUserInfo confirms the save with a toast. Progress is shown and
 * hidden through the BaseActivity loading helpers.
 */
package com.t550211788.dile.nqu;

import android.widget.EditText;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.SettingUserinfoModel;
import com.t550211788.dile.mvp.entity.UpinfoEntity;
import com.t550211788.dile.mvp.presenter.userinfo.UserInfopresenter;
import com.t550211788.dile.mvp.view.user.UserInfoView;

/**
 * The user's profile: shows it (getUserInfo) and saves a change of nickname or signature
 * (settingUserInfo).
 */
public class SettingActivity extends BaseActivity<UserInfoView, UserInfopresenter> implements UserInfoView {
    private EditText nickname;
    private EditText signature;
    private TextView phone;

    @Override
    public UserInfopresenter initPresenter() {
        return new UserInfopresenter();
    }

    @Override
    public int contentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initComponent() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人资料");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The fields are assigned before the profile request below, because the getUserInfo
        // callback writes into them and the save handler reads them.
        nickname = findViewById(R.id.et_nickname);
        signature = findViewById(R.id.et_signature);
        phone = findViewById(R.id.tv_phone);
        // Both texts are trimmed, so surrounding spaces are not saved; an empty field is sent as
        // an empty string.
        findViewById(R.id.tv_save).setOnClickListener(v -> presenter.settingUserInfo(
                new UpinfoEntity(nickname.getText().toString().trim(), signature.getText().toString().trim())));
        // The argument "1" is passed to the presenter unchanged.
        presenter.getUserInfo("1");
    }

    @Override
    public void getUserInfo(SettingUserinfoModel model) {
        hideProgress();
        nickname.setText(model.getNickname());
        signature.setText(model.getSignature());
        // A null or empty phone shows the unbound text instead of a number.
        phone.setText("手机号: " + (model.getPhone() == null || model.getPhone().isEmpty() ? "未绑定" : model.getPhone()));
    }

    @Override
    public void setUserInfo(Object setModel) {
        hideProgress();
        toastShort("保存成功");
    }

    @Override
    public void showProgress() {
        loadingStart();
    }

    @Override
    public void hideProgress() {
        loadingEnd();
    }

    @Override
    public void toast(String msg) {
        toastShort(msg);
    }
}
