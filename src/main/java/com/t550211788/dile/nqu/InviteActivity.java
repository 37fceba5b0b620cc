/*
 * Shows the user's invite code and lets them share an invite link to one of five social platforms
 * through a bottom popup. onCreate sends a request with the intent's uid, and
 * invite_encode(ShareModel) writes the returned data into tv_myCode. Tapping the invite button
 * opens the popup; picking a platform stores its code in shareType and sends a second request.
 * invite_encode(ShareCodeModel) then builds a web share from the returned link and uses shareType
 * to pick the target platform, so shareType must be set before that callback runs. All clicks, on
 * the screen and in the popup, go through the one onClick switch.
 */
package com.t550211788.dile.nqu;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;
import com.t550211788.dile.mvp.presenter.mytask.MyTaskPresenter;
import com.t550211788.dile.mvp.view.mytask.IMytaskView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteActivity extends BaseActivity<IMytaskView, MyTaskPresenter> implements IMytaskView, View.OnClickListener {


    /**
     * Receives the invite code text from invite_encode(ShareModel).
     */
    private TextView tv_myCode;
    private TextView tv_inviteInfo;
    private TextView tv_yaoqingfriend;
    private TextView tv_yaoqing_info;
    private RecyclerView rlc_jiangliList;
    /**
     * The most recent share popup; it is null until showShareDialog first runs, which is why the
     * dismiss case checks for null.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the launching intent and sent with both presenter requests; it stays null if the
     * extra is absent.
     */
    private String uid;
    /**
     * Last ShareModel received; only its data is used, to fill tv_myCode.
     */
    ShareModel shareModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");

        System.out.println("上传参数" + uid + "status" + "0");
        // Requests the invite code as soon as the screen is created; the reply is handled in
        // invite_encode(ShareModel).
        presenter.invite_encode(uid, "0");
    }

    @Override
    public int contentView() {
        return R.layout.activity_invite;
    }

    @Override
    public void initComponent() {

        tv_myCode = findViewById(R.id.tv_myCode);
        tv_inviteInfo = findViewById(R.id.tv_inviteInfo);
        tv_yaoqingfriend = findViewById(R.id.tv_yaoqingfriend);
        tv_yaoqing_info = findViewById(R.id.tv_yaoqing_info);
        rlc_jiangliList = findViewById(R.id.rlc_jiangliList);
        // Only the invite button is wired here; the popup's views get this listener each time the
        // popup is built.
        tv_yaoqingfriend.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, both for the screen's button and for the popup rows. Each
        // platform row maps to a fixed code: wechat "0", friend "1", qq "2", qzone "3", sina "4".
        switch (v.getId()) {
            case R.id.tv_yaoqingfriend:
                showShareDialog();
                break;
            case R.id.tv_dismissShare:
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;

            case R.id.ll_share_wechat:
                shareTo("0");
                break;


            case R.id.ll_share_friend:
                shareTo("1");
                break;


            case R.id.ll_share_qq:
                shareTo("2");
                break;


            case R.id.ll_share_qzone:
                shareTo("3");
                break;


            case R.id.ll_share_sina:
                shareTo("4");
                break;


        }
    }

    /**
     * Saves the chosen platform code first, because the share callback reads shareType rather than
     * receiving it as a parameter.
     */
    private void shareTo(String type) {
        shareType = type;
        presenter.invite_encode1(uid, "2");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from apps launched by a share on to the share library, which needs them
        // to finish the share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public MyTaskPresenter initPresenter() {
        return new MyTaskPresenter();
    }

    /**
     * These IMytaskView callbacks are required by the interface but carry nothing this screen
     * uses, so they are left empty.
     */
    @Override
    public void loadTaskSuccess(MyTaskModel taskModel) {

    }

    @Override
    public void getAdStatus(Object model) {

    }

    @Override
    public void getDrawSuccess(Object model) {

    }


    @Override
    public void invite_encode(ShareCodeModel model) {//分享
        System.out.println("shareCoed" + model);

        // The share card links to the URL in the model's data, with a fixed title, description and
        // the app logo as thumbnail.
        UMWeb web = new UMWeb(model.getData());
        UMImage thumb = new UMImage(this, R.drawable.shop_logo);
        web.setTitle("免费拿福利");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("御书房邀您免费看小说");//描述

        // Converts the stored string code to an int; an unrecognised code leaves -1, which matches
        // no case below, so nothing is shared. Example: tapping ll_share_qq calls shareTo("2"),
        // shareType becomes "2", platform becomes 2, and the share goes to SHARE_MEDIA.QQ.
        int platform = -1;
        switch (shareType) {
            case "0":
                platform = 0;
                break;
            case "1":
                platform = 1;
                break;
            case "2":
                platform = 2;
                break;
            case "3":
                platform = 3;
                break;
            case "4":
                platform = 4;
                break;
        }
        switch (platform) {
            case 0:
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case 1:
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case 2:
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case 3:
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case 4:
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Platform code set by shareTo and read by invite_encode(ShareCodeModel).
     */
    private String shareType;


    @Override
    public void invite_encode(ShareModel model) {
        this.shareModel = model;
        tv_myCode.setText("" + shareModel.getData());
        System.out.println("邀请码和链接" + model);
    }

    /**
     * Turns each share outcome into a short toast (success, failure, cancel); onStart has no
     * action.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            toastShort("成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toastShort("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toastShort("取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }
    };

    /**
     * Builds a new popup on every call and replaces popupWindow, so the dismiss button always
     * closes the newest one.
     */
    private void showShareDialog() {
        View contentView = LayoutInflater.from(InviteActivity.this).inflate(R.layout.dialog_share, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout ll_share_wechat = contentView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_friend = contentView.findViewById(R.id.ll_share_friend);
        LinearLayout ll_share_qq = contentView.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_qzone = contentView.findViewById(R.id.ll_share_qzone);
        LinearLayout ll_share_sina = contentView.findViewById(R.id.ll_share_sina);
        TextView tv_dismiss = contentView.findViewById(R.id.tv_dismissShare);

        //显示PopupWindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored to the bottom of the window, full width and as tall as its content.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Listeners are attached after the popup is shown; they all route back to onClick, and
        // choosing a platform does not itself close the popup.
        tv_dismiss.setOnClickListener(this);
        ll_share_wechat.setOnClickListener(this);
        ll_share_friend.setOnClickListener(this);
        ll_share_qq.setOnClickListener(this);
        ll_share_qzone.setOnClickListener(this);
        ll_share_sina.setOnClickListener(this);
    }


    @Override
    public void toast(String message) {
        toastShort(message);
    }

    @Override
    public void showProgress() {
        loadingStart();
    }

    @Override
    public void hideProgress() {
        loadingEnd();
    }
}
