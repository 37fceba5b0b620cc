/*
 * Binds a phone number to the account whose uid comes in the launching Intent. Typing exactly 11
 * characters enables the code button, and tapping it asks the presenter for a code and starts a
 * 60-second countdown on an RxJava interval. Tapping bind checks the code field locally, then
 * sends the uid, phone and code. The presenter answers through getCodeSuccess and bindPhone, and a
 * success or the repeat-binding message stores the phone under number_bind and opens
 * BindSuccessActivity. onDestroy detaches the text watcher and stops the timer.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.model.bindphone.BindPhoneBean;
import com.t550211788.dile.mvp.presenter.bingphone.BindPhonePresenter;
import com.t550211788.dile.mvp.view.bindphone.IBindPhone;
import com.t550211788.dile.read.SharedPreUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseActivity<IBindPhone, BindPhonePresenter> implements IBindPhone, View.OnClickListener, TextWatcher {

    private TextView tv_codeStatus;
    private EditText et_inputPhone, et_bindCode;
    private TextView tv_getBindCode, tv_bindPhone;
    private Context mContext = this;
    /**
     * Handle to the running countdown. It is kept so that the tick callback can stop itself at
     * zero and onDestroy can stop it early.
     */
    private Disposable disposable;
    /**
     * Account id read from the Intent's uid extra in initComponent. It is null if the extra is
     * absent, and it is passed unchecked to both presenter calls.
     */
    private String uid;


    @Override
    public int contentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getBindCode://验证码还没有请求的时候
                System.out.println("上传" + uid + et_inputPhone.getText().toString().trim() + "4");
                // Requests a code for the trimmed phone text, with the fixed argument "4" and an
                // empty last argument.
                presenter.getCode(uid, et_inputPhone.getText().toString().trim(), "4", "");
                // The countdown starts as soon as the request is sent. It ticks once a second on a
                // new thread and is observed on the main thread so the views can be changed, and
                // the first tick arrives after one second with value 0. A countdown still running
                // from an earlier tap is stopped first.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The remaining seconds are 60 minus the tick count, so tick 0 shows 60s
                        // and tick 59 shows 1s. The button stays disabled and greyed on every
                        // tick.
                        tv_getBindCode.setText(60 - aLong + "s");
                        tv_getBindCode.setEnabled(false);
                        tv_getBindCode.setTextColor(Color.parseColor("#ffcccccc"));
                        // At tick 60 the count reaches zero. The subscription is disposed so that
                        // no more ticks arrive, and the button is re-enabled with its retry label
                        // and active colour.
                        if (60 - aLong == 0) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                                tv_getBindCode.setText("重新获取验证码");
                                tv_getBindCode.setEnabled(true);
                                tv_getBindCode.setTextColor(Color.parseColor("#5293FC"));
                            }
                        }
                    }
                });
                break;
            case R.id.tv_bindPhone://绑定手机

                checkCode(et_bindCode.getText().toString().trim());

                break;
        }
    }

    /**
     * Checks only that the trimmed code is not empty. An empty code shows the error label and
     * sends nothing.
     */
    private void checkCode(String code) {
        if (code.equals("")) {
            tv_codeStatus.setVisibility(View.VISIBLE);
            tv_codeStatus.setText("验证码不能为空");
        } else {
            // INVISIBLE hides the error label but keeps its layout space. The phone and code sent
            // here are untrimmed, unlike the trimmed text that was checked.
            tv_codeStatus.setVisibility(View.INVISIBLE);
            presenter.getBindCode(uid,
                    et_inputPhone.getText().toString(),
                    et_bindCode.getText().toString());
        }

    }


    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void initComponent() {
        tv_codeStatus = findViewById(R.id.tv_codeStatus);
        et_inputPhone = findViewById(R.id.et_inputPhone);
        et_bindCode = findViewById(R.id.et_bindCode);
        tv_getBindCode = findViewById(R.id.tv_getBindCode);
        tv_bindPhone = findViewById(R.id.tv_bindPhone);

        tv_getBindCode.setOnClickListener(this);
        tv_bindPhone.setOnClickListener(this);
        et_inputPhone.addTextChangedListener(this);

        uid = getIntent().getStringExtra("uid");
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

    @Override
    public void getCodeSuccess(Object object) {
        // A code response only ends the loading indicator, because the countdown was already
        // started in onClick.
        hideProgress();
    }

    @Override
    public void bindPhone(BindPhoneBean bindPhoneBean) {

        // Code 0 counts as success, and a failure whose message contains the repeat-binding text
        // is handled the same way. In both cases the trimmed phone is saved under number_bind
        // before BindSuccessActivity opens. Any other failure only shows the server message in a
        // toast.
        if (bindPhoneBean.getCode() == 0) {
            SharedPreUtils.getInstance().putString("number_bind", et_inputPhone.getText().toString().trim());
            startActivity(new Intent(BindPhoneActivity.this, BindSuccessActivity.class).putExtras(getIntent()));
        } else if (bindPhoneBean.getMsg().contains("请不要重复绑定手机号")) {
            SharedPreUtils.getInstance().putString("number_bind", et_inputPhone.getText().toString().trim());
            startActivity(new Intent(BindPhoneActivity.this, BindSuccessActivity.class).putExtras(getIntent()));

        } else {
            Toast.makeText(mContext, bindPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an input of exactly 11 characters enables the code button. Any other length,
        // including 0, greys the button out and disables it.
        if (s.length() == 11) {
            tv_getBindCode.setTextColor(Color.parseColor("#5293FC"));
            tv_getBindCode.setEnabled(true);
        } else {

            tv_getBindCode.setTextColor(Color.parseColor("#ffcccccc"));
            tv_getBindCode.setEnabled(false);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the watcher and disposing the interval keeps callbacks from reaching views
        // after the Activity is destroyed. Disposing an already-disposed subscription does
        // nothing.
        et_inputPhone.removeTextChangedListener(this);
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
