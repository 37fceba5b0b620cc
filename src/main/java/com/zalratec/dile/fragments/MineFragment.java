/*
 * Shows the user's profile screen, switching between a logged-in panel and a guest panel each time
 * profile data arrives, and filling coin and ticket counts and the sign-in button. MinePresenter
 * does the network work and calls back into getMineInfoSuccess, getCoin, signInSuccess and
 * inputCode. A successful profile fetch then asks the presenter for the gold value. The last
 * profile model is kept in bean, and the click handler reads uid and sign-in state from it. A
 * banner ad is requested once the activity is created and placed into mineAd when it renders,
 * while profile fetches come from visibility changes and pull-to-refresh.
 */
package com.zalratec.dile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.InputBean;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.presenter.mine.MinePresenter;
import com.t550211788.dile.mvp.view.mine.IMineView;
import com.t550211788.dile.nqu.AutoUpdateActivity;
import com.t550211788.dile.nqu.GoldCoinActivity;
import com.t550211788.dile.nqu.InviteActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.nqu.MineMessageActivity;
import com.t550211788.dile.nqu.MyTaskActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.nqu.SettingActivity;
import com.t550211788.dile.nqu.SysSettingActivity;
import com.t550211788.dile.nqu.WebActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.utils.TTAdManagerHolder;
import com.t550211788.dile.widget.MyDialog;

import java.util.List;

public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView, View.OnClickListener {

    private View v;
    private TextView logoutTv;

    TTAdNative mTTAdNative;
    /**
     * Holds the first ad from the latest load; it is rendered and its view added to mineAd on
     * success.
     */
    TTNativeExpressAd mTTAd;
    private View persCL, touristCL;
    private TextView lvInfoTv;
    private TextView idTv, idTv1;
    private ImageView lvIv;
    private TextView ybTv, tjpTv, ypTv, sqTv;
    private FrameLayout fl_ad;
    /**
     * Set from every profile callback, including a null one, so the guarded clicks in onClick
     * return to the login prompt after a fetch that delivered nothing.
     */
    private MineModel bean;
    private LinearLayout ll_mine_code;
    private LinearLayout ll_mine_inputcode;
    /**
     * Input field of the most recently opened invite-code dialog; replaced on each open and read
     * when that dialog's OK button is clicked.
     */
    EditText code_info;
    private Switch switch_night;
    private SmartRefreshLayout smart_refresh;
    private TextView tv_singIn;
    /**
     * Sign-in success dialog, closed through its tv_ikonw button, which is handled in onClick.
     */
    MyDialog mMyDialog;
    private ImageView avatarIv;
    private TextView nameTv;
    private FrameLayout mineAd;
    private Button mCreativeButton;

    @Override
    public int contentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void toast(String message) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadBannerAd();

    }

    /**
     * Requests one express banner ad and shows it in mineAd once it renders. The callbacks touch
     * mineAd, so they rely on initComponent having found it by the time they run.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();


        // A new ad native bound to the host activity is created on every call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                System.out.println("LoadBannerAd2" + i + s);

                String adMessage = "广告加载异常" + i + "#" + s;
                System.out.println(adMessage);
                //在个人中心隐藏广告
                mineAd.removeAllViews();


            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                System.out.println("LoadBannerAd3");
                // A null or empty list returns without touching mineAd, so any ad view already
                // shown stays in place.
                if (list == null || list.size() == 0) {
                    System.out.println("LoadBannerAd4");
                    return;
                }
                // Only the first ad is used, which matches the count of 1 requested in the slot.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                // The listener is bound first so that the render callbacks fired after this call
                // reach bindAdListener's handlers.
                mTTAd.render();

            }
        });

    }


    /**
     * Only the render callbacks act; a failed render logs and leaves mineAd as it was.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                System.out.println("LoadBannerAd5"+s+i);

                String adMessage = "广告加载异常" + i + "#" + s;
                System.out.println(adMessage);


            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                System.out.println("LoadBannerAd6");
                // Old children are cleared first, so a reload replaces the ad view instead of
                // stacking a second one.
                mineAd.removeAllViews();
                //返回view的宽高 单位 dp
                mineAd.addView(view);

            }
        });
    }


    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.getMineInfo();

        }
    }

    @Override
    public void initComponent() {

        View v = getView();
        // Only views that display data are stored in fields; navigation rows just get this
        // fragment as click listener, and onClick dispatches on their ids.
        smart_refresh = v.findViewById(R.id.smart_refresh);
        touristCL = v.findViewById(R.id.cl_tourist);
        touristCL.setOnClickListener(this);
        persCL = v.findViewById(R.id.cl_pers);
        fl_ad = v.findViewById(R.id.fl_ad);
        mineAd = v.findViewById(R.id.mineAd);
        ll_mine_code = v.findViewById(R.id.ll_mine_code);
        ll_mine_code.setOnClickListener(this);
        v.findViewById(R.id.tv_recharge).setOnClickListener(this);
        ybTv = v.findViewById(R.id.tv_yu_bi);
        ll_mine_inputcode = v.findViewById(R.id.ll_mine_inputcode);
        ll_mine_inputcode.setOnClickListener(this);
        v.findViewById(R.id.ll_yu_bi).setOnClickListener(this);
        tjpTv = v.findViewById(R.id.tv_tui_jian_piao);
        switch_night = v.findViewById(R.id.switch_night);
        v.findViewById(R.id.ll_tui_jian_piao).setOnClickListener(this);
        ypTv = v.findViewById(R.id.tv_yu_piao);
        v.findViewById(R.id.ll_yu_piao).setOnClickListener(this);
        sqTv = v.findViewById(R.id.tv_shu_quan);
        v.findViewById(R.id.ll_shu_quan).setOnClickListener(this);
        v.findViewById(R.id.ll_ding_yue).setOnClickListener(this);
        v.findViewById(R.id.ll_task).setOnClickListener(this);
        v.findViewById(R.id.ll_message).setOnClickListener(this);
        v.findViewById(R.id.ll_info).setOnClickListener(this);
        v.findViewById(R.id.ll_share).setOnClickListener(this);
        v.findViewById(R.id.ll_setting).setOnClickListener(this);
        v.findViewById(R.id.ll_update).setOnClickListener(this);
        v.findViewById(R.id.ll_help).setOnClickListener(this);
        v.findViewById(R.id.ll_service).setOnClickListener(this);
        tv_singIn = v.findViewById(R.id.tv_singIn);
        tv_singIn.setOnClickListener(this);
        logoutTv = v.findViewById(R.id.tv_logout);
        logoutTv.setOnClickListener(this);
        avatarIv = v.findViewById(R.id.iv_avatat);
        nameTv = v.findViewById(R.id.tv_name);
        idTv = v.findViewById(R.id.tv_id);
        idTv1 = v.findViewById(R.id.tv_id_1);
        lvIv = v.findViewById(R.id.iv_lv);
        lvInfoTv = v.findViewById(R.id.tv_lv_info);

        switch_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sets the window to 10 of 255, unchecked back to the full 255; see
                // setBrightness.
                if (isChecked) {
                    setBrightness(getActivity(), 10);
                } else {
                    setBrightness(getActivity(), 255);
                }
            }
        });
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms delay, independent of when the
                // fetch below completes.
                refreshLayout.finishRefresh(2000);
                presenter.getMineInfo();
            }
        });


    }

    /**
     * Maps a 0 to 255 level onto the window's 0 to 1 screenBrightness: 10 gives about 0.039 and
     * 255 gives 1.0. The edited params take effect only when passed back through setAttributes,
     * and only this activity's window is affected.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void getMineInfoSuccess(MineModel bean) {
        System.out.println("用户信息" + bean);
        // The model is kept for the click handlers, which read uid and signed state from it.
        // Before the first successful fetch it is null, and those clicks ask for login.
        this.bean = bean;

        /**
         * 1.用户会话有效
         * 2.用户会话无效
         */
        if (bean != null && bean.getUser_info() != null) {
            /**
             * 1.用户是VIP
             * 2.用户不是VIP
             */
            touristCL.setVisibility(View.GONE);
            persCL.setVisibility(View.VISIBLE);
            // Glide loads the avatar from user_info, while the nickname comes from the model's top
            // level.
            Glide.with(getContext()).load(bean.getUser_info().getMember_list_headpic()).into(avatarIv);
            nameTv.setText(bean.getNickname());
            System.out.println("VIP信息" + bean.getHas_viped());

            // Saved as a string under isVip, so a flag of 1 is stored as "1".
            SharedPreUtils.getInstance().putString("isVip", bean.getHas_viped() + "");


            // A flag of 0 puts the id in idTv1 and hides the level badge and text; any other value
            // puts it in idTv and shows the badge.
            if (bean.getHas_viped() == 0) {

                idTv.setVisibility(View.GONE);
                idTv1.setVisibility(View.VISIBLE);
                idTv1.setText("身份ID: " + bean.getUid());
                lvIv.setVisibility(View.GONE);
                lvInfoTv.setVisibility(View.GONE);
            } else {

                idTv.setVisibility(View.VISIBLE);
                idTv.setText("身份ID: " + bean.getUid());
                idTv1.setVisibility(View.GONE);
                lvIv.setVisibility(View.VISIBLE);
                lvInfoTv.setVisibility(View.VISIBLE);
            }

            // ybTv and sqTv take the strings from user_info as they are, while tjpTv gets the day
            // ticket number converted to text.
            ybTv.setText(bean.getUser_info().getCoin());
            tjpTv.setText(bean.getUser_info().getDay_ticket() + "");
            sqTv.setText(bean.getUser_info().getSj_coin());

            logoutTv.setVisibility(View.VISIBLE);
            // ypTv is not set in this branch; it is filled when the presenter answers through
            // getCoin with the gold value for this uid.
            presenter.getCoin(bean.getUid() + "");

            // A has_signed of 0 gives the red unsigned style; any other value gives the grey
            // signed style.
            if (bean.getHas_signed() == 0) {
                refreshSignInStatus(false);

            } else {
                refreshSignInStatus(true);
            }

        } else {
            // This method clears App.isLogin here and never sets it; signInSuccess reads it to
            // decide whether to open the login screen.
            App.isLogin = false;

            persCL.setVisibility(View.GONE);
            touristCL.setVisibility(View.VISIBLE);

            ybTv.setText("0");
            tjpTv.setText("0");
            // ypTv is reset here as well, because no getCoin request follows in this branch.
            ypTv.setText("0");
            sqTv.setText("0");

            logoutTv.setVisibility(View.GONE);

        }
    }

    @Override
    public void signInSuccess(SignInModel model) {
        if (!App.isLogin) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (model.getCode() == 1) {

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_sing, null);
            TextView ikonw = dialogView.findViewById(R.id.tv_ikonw);
            ikonw.setOnClickListener(this);
            mMyDialog = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            mMyDialog.show();
            toastShort(model.getMsg());
            // The button and bean's signed state are updated here, so another tap does not sign in
            // again.
            refreshSignInStatus(true);
            bean.setHas_signed(1);
        } else {
            toastShort(model.getMsg());
        }
    }

    @Override
    public void getCoin(GoldCoinModel model) {
        // Apart from the reset to "0" for guests, this is the only value ypTv receives in this
        // class.
        ypTv.setText(model.getData().getGold_value() + "");
    }


    /**
     * Invite-code entry dialog opened by ll_mine_inputcode; its cancel and OK buttons dismiss it
     * in onClick.
     */
    private MyDialog inputDialog;

    @Override
    public void inputCode(InputBean bean) {
        if (bean.getCode() == 1) {
            toastShort(bean.getMsg());
        } else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_codesuc, null);
            TextView ok = dialogView.findViewById(R.id.tv_success);
            ok.setOnClickListener(this);
            getCodeSuccessDialog = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);
            getCodeSuccessDialog.setCancelable(true);

            getCodeSuccessDialog.show();

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a new outlined background on each call, with a 1 px stroke and 30 px corner radius,
     * both in the text color: grey with the signed label for true, red with the unsigned label for
     * false.
     */
    private void refreshSignInStatus(boolean isSuccess) {
        int color;
        String status;
        GradientDrawable myGrad = new GradientDrawable();

        if (isSuccess) {
            color = getResources().getColor(R.color.gray);
            status = "已签到";
        } else {
            color = getResources().getColor(R.color.colorRed);
            status = "未签到";
        }
        tv_singIn.setText(status);
        tv_singIn.setTextColor(color);
        myGrad.setStroke(1, color);
        myGrad.setCornerRadius(30);

        tv_singIn.setBackground(myGrad);
    }

    @Override
    public void showProgress() {
        loadingStart();
    }

    @Override
    public void hideProgress() {
        loadingEnd();
    }

    /**
     * Kept so the tv_success click can dismiss it; null until the first accepted code.
     */
    private MyDialog getCodeSuccessDialog;

    @Override
    public void onClick(View v) {
        // Without a profile, the four actions that need uid or sign-in state stop at a login
        // prompt. When this stops tv_input_ok, the code dialog stays open because the dismiss
        // below is skipped.
        if (bean == null && (v.getId() == R.id.ll_mine_code || v.getId() == R.id.tv_input_ok
                || v.getId() == R.id.ll_yu_bi || v.getId() == R.id.tv_singIn)) {
            toastShort("请先登录");
            return;
        }
        // One handler serves both the page rows and buttons inside dialogs, since each dialog's
        // buttons are given this fragment as listener when it is inflated.
        switch (v.getId()) {
            case R.id.cl_tourist:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge:

                Intent intent2 = new Intent(getContext(), RechargeActivity.class);
                startActivity(intent2);


                break;
            case R.id.ll_mine_code:
                Intent intent4 = new Intent(getActivity(), InviteActivity.class);
                // The numeric uid is passed as a string extra.
                intent4.putExtra("uid", bean.getUid() + "");
                startActivity(intent4);
                break;
            case R.id.ll_mine_inputcode:
                // A new dialog and input field are built on each open, so code_info and
                // inputDialog always refer to the latest dialog.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_inputcode, null);
                TextView cancel_input = dialogView.findViewById(R.id.tv_input_cancel);
                TextView determine_input = dialogView.findViewById(R.id.tv_input_ok);
                code_info = dialogView.findViewById(R.id.et_inputCode);
                determine_input.setOnClickListener(this);
                cancel_input.setOnClickListener(this);
                inputDialog = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);
                inputDialog.setCancelable(true);

                inputDialog.show();
                break;
            case R.id.tv_input_cancel:
                inputDialog.dismiss();
                break;
            case R.id.tv_input_ok:
                // The dialog closes before the check, so empty or whitespace-only input closes it
                // without sending anything.
                inputDialog.dismiss();
                if (!code_info.getText().toString().trim().equals("")) {
                    System.out.println("上传参数" + code_info.getText().toString().trim());
                    presenter.inputCode(bean.getUid() + "", code_info.getText().toString().trim());
                }
                break;
            case R.id.ll_yu_bi:
                // Passes the uid together with the value stored under number_bind.
                startActivity(new Intent(getActivity(), GoldCoinActivity.class).putExtra("uid", bean.getUid() + "")
                        .putExtra("number", SharedPreUtils.getInstance().getString("number_bind")));
                break;
            case R.id.ll_tui_jian_piao:
                toastShort("推荐票");
                break;
            case R.id.ll_shu_quan:
                toastShort("书券");
                break;
            case R.id.ll_ding_yue:
                Intent intent3 = new Intent(getContext(), WebActivity.class);
                // Opens the follow page in WebActivity and also shows a toast.
                intent3.putExtra("url", "https://www.reader.example/h5/#/my-follow");
                startActivity(intent3);
                toastShort("订阅");
                break;
            case R.id.ll_task:
                startActivity(new Intent(getActivity(), MyTaskActivity.class));

                break;
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), MineMessageActivity.class));
                break;
            case R.id.ll_info:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_share:
                toastShort("共享");
                break;
            case R.id.ll_setting:
                System.out.println("设定");
                startActivity(new Intent(getActivity(), SysSettingActivity.class));
                break;
            case R.id.ll_update:
                System.out.println("检查升级2-->>");

                startActivity(new Intent(getActivity(), AutoUpdateActivity.class));
                break;
            case R.id.ll_help:
                Intent intent5 = new Intent(getContext(), WebActivity.class);
                intent5.putExtra("url", "https://www.reader.example/h5/#/my-help");
                startActivity(intent5);
                break;
            case R.id.ll_service:
                Intent intent6 = new Intent(getContext(), WebActivity.class);
                intent6.putExtra("url", "https://www.reader.example/h5/#/contact-us");
                startActivity(intent6);

                break;
            case R.id.tv_singIn:
                // Uses the has_signed value from the last profile fetch or sign-in.
                if (bean.getHas_signed() == 0) {
                    presenter.signIn(String.valueOf(bean.getUid()));
                } else {
                    toastShort(getString(R.string.sing_in_message));
                }
                break;
            case R.id.tv_logout:
                // The scroll view is looked up under the clicked logout view; when none is found,
                // the scroll is skipped.
                ScrollView sv = v.findViewById(R.id.scroll1);
                if (sv != null) {
                    sv.scrollTo(0, 0);
                }
                // Cookies, the session and the saved name and password are cleared before the
                // login screen starts, then the host activity is finished so it leaves the back
                // stack.
                App.getInstance().getCookieJar().clear();
                App.getInstance().getCookieJar().clearSession();

                SharedPreUtils.getInstance().putString("uname", "");
                SharedPreUtils.getInstance().putString("pwd", "");
                App.isLogin = false;

                Intent intent7 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent7);
                getActivity().finish();

                break;
            case R.id.tv_success:
                // The null checks cover clicks arriving before either dialog has ever been
                // created.
                if (getCodeSuccessDialog != null) {
                    getCodeSuccessDialog.dismiss();
                }
                break;
            case R.id.tv_ikonw:
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                }
                break;

            default:
                break;

        }
    }


}
