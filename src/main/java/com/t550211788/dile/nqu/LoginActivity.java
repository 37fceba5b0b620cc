/*
 * Drives the sign-in screen, which switches between three modes (login, register and password
 * reset) kept in actionType and applied to the views by updateView. The submit button checks the
 * typed account, SMS code and password, then passes them to LoginPresenter. The presenter's
 * results come back through the ILoginView callbacks such as loginSuccess, registerSuccess and
 * resetSuccess. WeChat login only sends an authorization request from here. QQ login runs through
 * UMShareAPI: its result returns via onActivityResult to this class's UMAuthListener methods and
 * is then confirmed with the server. A successful phone login, registration or QQ login sets
 * App.isLogin and starts MainActivity as a fresh task.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fm.openinstall.OpenInstall;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.entity.ThirdpartyInfoBean;
import com.t550211788.dile.mvp.model.login.LoginService;
import com.t550211788.dile.mvp.presenter.login.LoginPresenter;
import com.t550211788.dile.mvp.view.login.ILoginView;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.read.model.BaseBean;
import com.t550211788.dile.utils.Tool;
import com.t550211788.dile.widget.MyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener, CommonTitleBar.OnTitleBarListener, UMAuthListener {
    private ImageView iv_wechat, iv_qq;
    private Disposable disposable;
    private View smsV, smsLineV, thirdV;
    MyDialog mMyDialog;

    private EditText accountEt, pswEt, smsEt;
    private TextView forgetTv, registerTv;
    private Button submitBt;
    private TextView tv_send_sms;
    /**
     * Mode codes stored in actionType; the submit branch of onClick and the title-bar back button
     * both branch on them.
     */
    private final int ACTION_LOGIN = 0, ACTION_REGISTER = 1, ACTION_RESET = 2;
    /**
     * Starts in login mode and is assigned only inside updateView, so the stored mode always
     * matches what the screen shows.
     */
    private int actionType = ACTION_LOGIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int contentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initComponent() {
        initCommonTitleBar();
        titleBar.setListener(this);
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_qq = findViewById(R.id.iv_qq);
        smsV = findViewById(R.id.ll_sms);
        smsLineV = findViewById(R.id.v_sms_line);
        thirdV = findViewById(R.id.cl_third);
        accountEt = findViewById(R.id.et_account);
        pswEt = findViewById(R.id.et_psw);
        smsEt = findViewById(R.id.et_sms);
        forgetTv = findViewById(R.id.tv_forget);
        registerTv = findViewById(R.id.tv_register);
        submitBt = findViewById(R.id.bt_submit);
        tv_send_sms = findViewById(R.id.tv_send_sms);
        iv_wechat.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        tv_send_sms.setOnClickListener(this);
        submitBt.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);

        // Reaching this screen marks the app as logged out and empties the cookie jar and its
        // session store before any new login request is made.
        App.isLogin = false;

        App.getInstance().getCookieJar().clear();
        App.getInstance().getCookieJar().clearSession();
        // Applies the initial login mode, which hides the SMS row and sets the button and title
        // text.
        updateView(actionType);
    }

    @Override
    public void loginSuccess(LoginModel s) {
        System.out.println("LoginInfo" + s);
        loadingEnd();
        // A code of -1 is treated as rejected credentials; the user stays here in login mode,
        // which also clears the SMS field.
        if (s.getCode() == -1) {
            Toast.makeText(getApplicationContext(), "用户名密码错误", Toast.LENGTH_SHORT).show();
            updateView(ACTION_LOGIN);
        } else {
            // The trimmed account and password are saved under "uname" and "pwd", the same keys
            // MainActivity.autoLogin reads on its next start to log in again without this screen.
            SharedPreUtils.getInstance().putString("uname", accountEt.getText().toString().trim());
            SharedPreUtils.getInstance().putString("pwd", pswEt.getText().toString().trim());
            App.isLogin = true;
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing task, this activity included,
            // so Back from MainActivity cannot return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Analytics and install-attribution events are reported after navigation has started;
            // the user id sent is the typed account.
            Map<String, String> map = new HashMap<>();
            map.put("userid", accountEt.getText().toString().trim());
            MobclickAgent.onEvent(mContext, "__login", map);
            OpenInstall.reportRegister();
            OpenInstall.reportEffectPoint("And_phoneLogin", 1);
        }
    }


    /**
     * Returns a two-slot array of the Umeng device id and MAC address; a slot stays null when
     * context is null or the lookup throws, because the exception is swallowed.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }


    @Override
    public void qqLogin(Object s) {

    }

    @Override
    public void wxLogin(Object s) {

    }

    @Override
    public void getCodeSuccess(Object s) {
        System.out.println("信息--->验证码" + s);
    }

    /**
     * Registration logs the user in directly: App.isLogin is set and MainActivity replaces the
     * task, but no credentials are saved under "uname" or "pwd" as loginSuccess does.
     */
    @Override
    public void registerSuccess(Object s) {
        OpenInstall.reportEffectPoint("And_bindPhone", 1);
        Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
        App.isLogin = true;
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** The password is reset: back to login, with the account and the new password still filled in. */
    @Override
    public void resetSuccess(Object s) {
        Toast.makeText(mContext, "密码已重置", Toast.LENGTH_SHORT).show();
        updateView(ACTION_LOGIN);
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

    /**
     * Switches the screen to one of the three modes and records it in actionType. Every mode
     * clears the SMS code field. Register and reset show the SMS row and hide the forgot, register
     * and third-party links, differing only in button and title text; login does the reverse.
     */
    private void updateView(int actionType) {
        this.actionType = actionType;
        switch (actionType) {
            case ACTION_LOGIN:
                smsV.setVisibility(View.GONE);
                smsEt.setText(null);
                smsLineV.setVisibility(View.GONE);
                forgetTv.setVisibility(View.VISIBLE);
                registerTv.setVisibility(View.VISIBLE);
                thirdV.setVisibility(View.VISIBLE);
                submitBt.setText("登录");
                titleBar.getCenterTextView().setText("登录");
                break;
            case ACTION_REGISTER:
                smsV.setVisibility(View.VISIBLE);
                smsEt.setText(null);
                smsLineV.setVisibility(View.VISIBLE);
                forgetTv.setVisibility(View.GONE);
                registerTv.setVisibility(View.GONE);
                thirdV.setVisibility(View.GONE);
                submitBt.setText("注册");
                titleBar.getCenterTextView().setText("注册");

                break;
            case ACTION_RESET:
                smsV.setVisibility(View.VISIBLE);
                smsEt.setText(null);
                smsLineV.setVisibility(View.VISIBLE);
                forgetTv.setVisibility(View.GONE);
                registerTv.setVisibility(View.GONE);
                thirdV.setVisibility(View.GONE);
                submitBt.setText("重置密码");
                titleBar.getCenterTextView().setText("忘记密码");

                break;

        }
    }

    /**
     * Returns the first message that applies, checking account, then SMS code, then password, or
     * null when all pass; the code is required only outside login mode, so a login with an empty
     * code field still passes.
     */
    private String checkParamError(String account, String code, String pwd) {
        if (Tool.isEmpty(account))
            return "请输入正确账号";
        if (actionType != ACTION_LOGIN && Tool.isEmpty(code))
            return "请输入验证码";
        if (Tool.isEmpty(pwd))
            return "请输入密码";
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wechat:
                // WeChat login only launches the WeChat app with an auth request for the user-info
                // scope; a toast appears when WeChat is not installed or sendReq reports failure.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "snsapi_login";
                IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
                wxAPI.registerApp("WECHAT_APP_ID");
                if (!wxAPI.isWXAppInstalled() || !wxAPI.sendReq(req)) {
                    toastShort("微信登录失败");
                }
                break;

            case R.id.iv_qq:
                // QQ login asks UMShareAPI for the QQ profile with authorization forced first;
                // this activity is the listener, so the outcome arrives at its onStart,
                // onComplete, onError or onCancel.
                UMShareConfig shareConfig = new UMShareConfig();
                shareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI umShareAPI = UMShareAPI.get(LoginActivity.this);
                umShareAPI.setShareConfig(shareConfig);
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                break;

            case R.id.tv_send_sms:
                getMessageCode();
                break;

            case R.id.bt_submit:
                String account = accountEt.getText().toString().trim();
                String code = smsEt.getText().toString().trim();
                String pwd = pswEt.getText().toString().trim();
                // Passwords need at least 6 characters; this check runs before checkParamError, so
                // an empty password gets this length message rather than the empty-password one.
                if (pwd.length() <= 5) {
                    Toast.makeText(LoginActivity.this, "密码必须大于5位", Toast.LENGTH_SHORT).show();
                } else {
                    String errMsg = checkParamError(account, code, pwd);
                    if (null != errMsg) {
                        Tool.toast(errMsg);
                        return;
                    }
                    // The current mode decides the request: login sends account and password,
                    // while register and reset also send the SMS code.
                    switch (actionType) {
                        case ACTION_LOGIN:
                            presenter.login(account, pwd);
                            break;
                        case ACTION_REGISTER:
                            presenter.register(account, pwd, code, "2");

                            break;
                        case ACTION_RESET:
                            presenter.reset(account, pwd, code);
                            break;

                    }
                }

                break;

            case R.id.tv_register:
                updateView(ACTION_REGISTER);
                break;

            case R.id.tv_forget:
                updateView(ACTION_RESET);
                break;

            default:
                break;
        }
    }

    /**
     * Checks the account field as a mobile number before requesting an SMS code; empty input or a
     * number that fails the pattern only shows a toast.
     */
    private void getMessageCode() {
        String phone = accountEt.getText().toString().trim();
        if (Tool.isEmpty(phone)) {
            toastShort(getString(R.string.phone_is_null));
            return;
        }
        // Matches an 11-digit number made of one of the listed three-digit prefixes followed by
        // exactly eight digits.
        String regex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        if (!phone.matches(regex)) {
            toastShort(getString(R.string.phone_is_error));
            return;
        }


        // The request is sent and the send link is disabled at once, so repeated taps cannot start
        // a second request or countdown while this one runs.
        presenter.getCode(phone, "2");
        tv_send_sms.setEnabled(false);
        // interval emits 0, 1, 2, … once per second and the label shows 60 minus the tick: the
        // first tick, after one second, shows "60s", tick 59 shows "1s", and tick 60 disposes the
        // timer and re-enables the link, about 61 seconds after the tap. Ticks are observed on the
        // main thread because they change views.
        disposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tv_send_sms.setText((60 - aLong) + "s");
                if (60 - aLong == 0 && disposable != null && (!disposable.isDisposed())) {
                    disposable.dispose();
                    tv_send_sms.setText("重新获取验证码");
                    tv_send_sms.setEnabled(true);
                }
            }

        });
    }


    @Override
    public void onClicked(View v, int action, String extra) {
        // The title-bar back button leaves register or reset mode for login mode, and closes the
        // activity only when already in login mode.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            if (actionType != ACTION_LOGIN) {
                updateView(ACTION_LOGIN);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer update the views of a destroyed
        // activity.
        if (disposable != null && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        System.out.println("1@@@");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int actionMethod,
                           Map<String, String> map) {
        System.out.println("三方登录" + map);
        // The Umeng result map is converted to ThirdpartyInfoBean; without a non-empty
        // access_token the server is never contacted and only an error toast is shown.
        ThirdpartyInfoBean thirdpartyInfoBean = Tool.jsonData2Model(map, ThirdpartyInfoBean.class);
        if (thirdpartyInfoBean != null && !Tool.isEmpty(thirdpartyInfoBean.access_token)) {
            LoginService loginService = App.getInstance().createRetrofitApi(LoginService.class);
            // The QQ access token is sent to the server asynchronously; only a response body
            // parsed with success true counts as a login.
            loginService.login_qqback(thirdpartyInfoBean.access_token).enqueue(new retrofit2.Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    BaseBean bb = BaseBean.parseData(response.body(), BaseBean.class);
                    if (bb.success) {
                        OpenInstall.reportEffectPoint("And_qqLogin", 1);
                        // On success the QQ nickname, not an account, is stored under "uname" and
                        // no "pwd" is written; MainActivity then replaces the task and this
                        // activity finishes.
                        String nickName = map.get("name");//返回昵陈
                        SharedPreUtils.getInstance().putString("uname", nickName);
                        Tool.toast("登录成功");
                        App.isLogin = true;
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        OpenInstall.reportRegister();
                    } else {
                        Tool.toast("登录失败");
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Tool.toastError();
                }
            });
        } else {
            Tool.toast("获取QQ登录信息失败");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        System.out.println("2@@@");
        System.out.println("拉取失败 ERROR CODE " + i);
        toastShort("QQ登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        System.out.println("3@@@");
        toastShort("QQ登录已取消");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding the result lets UMShareAPI complete the QQ authorization started in onClick
        // and call back this activity's UMAuthListener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }
}
