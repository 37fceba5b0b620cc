/*
 * Shows the reader's task centre: a user header, a list of new-user rewards, a list of daily
 * gold-coin rewards and a list of daily point tasks, all rebuilt from one MyTaskModel. The
 * presenter's taskCenter request runs on every resume and on pull-to-refresh, and its answer
 * arrives in loadTaskSuccess, which fills the header first and then each list. Taps on list rows
 * either open other screens and dialogs or ask the presenter to claim a reward; claim results come
 * back as a toast. Sharing is a two-step round trip: the chosen platform is stored in shareType,
 * the presenter fetches an invite link, and invite_encode then sends that link to the stored
 * platform. One dialog field and one popup field are shared by all dialogs, and this activity is
 * the click listener for every control in them.
 */
package com.t550211788.dile.nqu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.GoldFuliModel;
import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;
import com.t550211788.dile.mvp.entity.TaskNewFuliModel;
import com.t550211788.dile.mvp.entity.WhileTaskModel;
import com.t550211788.dile.mvp.presenter.mytask.MyTaskPresenter;
import com.t550211788.dile.mvp.view.mytask.IMytaskView;
import com.t550211788.dile.widget.MyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Acts as its own IMytaskView, so every presenter callback lands on this instance, and as the
 * single View.OnClickListener whose onClick dispatches on view id.
 */
public class MyTaskActivity extends BaseActivity<IMytaskView, MyTaskPresenter> implements IMytaskView, View.OnClickListener {

    private ImageView iv_taskIcon;

    private TextView tv_taskUserName;

    private TextView tv_taskUserId;

    private TextView tv_task_time;

    /**
     * Held as a Context so adapters, Glide and intents can use it inside anonymous classes without
     * qualifying the outer instance.
     */
    private Context mContext = this;

    private RecyclerView recy_commend;

    private SmartRefreshLayout srl_mytask;

    private RecyclerView rlv_mytask;

    private RecyclerView tlv_glodCoin;

    private TextView tv_rule_dialog;

    Dialog bottomDialog;

    Disposable disposable;

    private View in_toDay;
    private View taskLine;

    /**
     * Backing lists for the three RecyclerViews; each load clears and refills its list before a
     * new adapter is bound to it.
     */
    private List<WhileTaskModel> taskModels = new ArrayList<>();
    private List<TaskNewFuliModel>taskNewFuliModels = new ArrayList<>();
    private List<GoldFuliModel>goldFuliModels = new ArrayList<>();
    /**
     * Shared by the rule dialog and the bind-phone dialog; whichever was shown last is the one
     * later dismiss calls act on.
     */
    private MyDialog mMyDialog;
    /**
     * Starts empty and is only filled by loadUserInfo, so the lottery, bind-phone and share
     * requests send an empty id until a task-centre response has been handled.
     */
    private String uid = "";
    PopupWindow popupWindow;
    /**
     * Platform code "0" to "4" picked in the share popup; it must be set before the invite-link
     * request returns, because invite_encode reads it to choose the share target.
     */
    private String shareType = "";

    /**
     * Gold-coin row states: a zero count from the server clears the matching flag, and a false
     * flag renders that row as not yet done.
     */
    private boolean shareStatus = true;
    private boolean lookStatus = true;
    private boolean commentStatus = true;
    private boolean zhuanpanStatus = true;

    /**
     * Passed into each GoldFuliModel together with the status flags.
     */
    private boolean shareFinish = true;
    private boolean lookFinish = true;
    private boolean commentFinish = true;
    private boolean zhuanpanFinish = true;

    String TAG = "MyTaskActivity111";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Reloading here means the lists reflect tasks finished on screens launched from this one,
        // such as the lottery or phone binding, once the user comes back.
        super.onResume();
        // The null check skips the request while no presenter has been assigned.
        if (presenter != null) {
            presenter.taskCenter();
        }
    }

    @Override
    public int contentView() {
        return R.layout.activity_mytask;
    }

    @Override
    public MyTaskPresenter initPresenter() {
        return new MyTaskPresenter();
    }

    @Override
    public void initComponent() {
        in_toDay = findViewById(R.id.in_toDay);
        taskLine = findViewById(R.id.task_line);
        iv_taskIcon = findViewById(R.id.iv_taskIcon);
        tv_taskUserName = findViewById(R.id.tv_taskUserName);
        tv_taskUserId = findViewById(R.id.tv_taskUserId);
        tv_task_time = findViewById(R.id.tv_task_time);
        tv_rule_dialog = findViewById(R.id.tv_rule_dialog);


        recy_commend = findViewById(R.id.recy_commend);
        rlv_mytask = findViewById(R.id.rlv_mytask);
        tlv_glodCoin = findViewById(R.id.tlv_glodCoin);

        srl_mytask = findViewById(R.id.srl_mytask);

        // Each list gets its own vertical LinearLayoutManager; nested scrolling is turned off
        // below so the three lists scroll together with the outer refresh layout instead of
        // separately.
        recy_commend.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_mytask.setLayoutManager(new LinearLayoutManager(mContext));
        tlv_glodCoin.setLayoutManager(new LinearLayoutManager(mContext));


        recy_commend.setHasFixedSize(true);
        recy_commend.setNestedScrollingEnabled(false);

        rlv_mytask.setHasFixedSize(true);
        rlv_mytask.setNestedScrollingEnabled(false);

        tlv_glodCoin.setHasFixedSize(true);
        tlv_glodCoin.setNestedScrollingEnabled(false);

        tv_rule_dialog.setOnClickListener(this);

        // The divider stays hidden from the start.
        taskLine.setVisibility(View.GONE);


        srl_mytask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after 2000 milliseconds regardless of when the
                // request finishes; the data itself is replaced by loadTaskSuccess when the reply
                // arrives.
                refreshLayout.finishRefresh(2000);
                presenter.taskCenter();
            }
        });
    }

    @Override
    public void loadTaskSuccess(final MyTaskModel myTaskModel) {
        System.out.println("我的任务"+myTaskModel);
        // The header goes first because it sets uid, which later rows pass on when they are
        // tapped.
        loadUserInfo(myTaskModel);
        loadNew(myTaskModel);
        loadGoldCoin(myTaskModel);
        loadMyTask(myTaskModel);
    }

    /**
     * Any exception while reading the user data, such as a null user info object, is caught and
     * shown as a log-in prompt; uid is assigned last, so on failure it keeps its previous value.
     */
    private void loadUserInfo(MyTaskModel myTask) {
        try {
            Glide.with(mContext).load(myTask.getUser_info().getAuthor_img()).into(iv_taskIcon);
            tv_taskUserName.setText(myTask.getUser_info().getMember_list_nickname());
            tv_task_time.setText("上次完成任务时间:" + myTask.getDate());
            tv_taskUserId.setText("ID:" + myTask.getUid());
            uid = "" + myTask.getUid();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(mContext,"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the four gold-coin rows with type codes "0" to "3" that the click handler below
     * switches on; the lottery row's status is never cleared here.
     */
    private void loadGoldCoin(final MyTaskModel myTaskModel) {
        goldFuliModels.clear();
        // A count of 0 means not done today, so the flag becomes false; a non-zero count makes
        // it true again.
        if(myTaskModel.getShare() == 0){
            shareStatus = false;
        }else{
            shareStatus = true;
        }
        if(myTaskModel.getVideo() == 0){
            lookStatus = false;
        }else{
            lookStatus = true;
        }
        if(myTaskModel.getComment() == 0){
            commentStatus = false;
        }else{
            commentStatus = true;
        }
        goldFuliModels.add(new GoldFuliModel("每日分享","首次分享就送50金币,邀请成功还可另外得10000金币","0",shareStatus,shareFinish,"+50金币"));
        goldFuliModels.add(new GoldFuliModel("看小视频","每日1次机会,观看完成即可领取,中途退出视为放弃奖励","1",lookStatus,lookFinish,"+10金币"));
        goldFuliModels.add(new GoldFuliModel("每日评论","评论一条送5金币,每日仅前5条享受该奖励","2",commentStatus,commentFinish,"+25金币"));
        goldFuliModels.add(new GoldFuliModel("幸运大转盘","100金币/次,各种丰厚奖励随机得","3",zhuanpanStatus,zhuanpanFinish,""));
        // A new adapter is created on every load and bound to the list, replacing the one built by
        // the previous response.
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_fuli, new SlimInjector<GoldFuliModel>() {
            // Required because Context.getColor(int) exists only from API 23 onward.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onInject(final GoldFuliModel data, IViewInjector injector) {
                ImageView iv_coin = injector.findViewById(R.id.iv_coin);
                TextView tv_fuliCount = injector.findViewById(R.id.tv_fuliCount);
                final TextView tv_getFuli = injector.findViewById(R.id.tv_getFuli);
                iv_coin.setImageResource(R.mipmap.coin);
                tv_fuliCount.setText(""+data.getGold());
                tv_fuliCount.setTextColor(getColor(R.color.coin_count));
                injector.text(R.id.tv_fuliName,data.getName());
                injector.text(R.id.tv_fuliDesc,data.getDesc());
                // False status shows a red "go do it" button; true status shows either the lottery
                // button or a gray finished outline.
                if(!data.isStatus()){
                    injector.text(R.id.tv_getFuli,"去完成");
                    tv_getFuli.setBackgroundResource(R.drawable.not_while_task);
                    tv_getFuli.setTextColor(getColor(R.color.colorRed));
                }
                else{
                    // The lottery row is matched by its display name rather than by its type code,
                    // so renaming that row changes which branch it takes.
                    if(data.getName().equals("幸运大转盘")){
                        tv_getFuli.setBackgroundResource(R.drawable.not_while_task);
                        injector.text(R.id.tv_getFuli,"去抽奖");
                        tv_getFuli.setTextColor(getColor(R.color.colorRed));
                    }else{
                        // Builds the finished outline in code: a 1-pixel gray stroke with a
                        // 30-pixel corner radius, with the text in the same gray.
                        int color = getResources().getColor(R.color.gray);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setStroke(1,color);
                        gd.setCornerRadius(30f);
                        tv_getFuli.setBackground(gd);
                        injector.text(R.id.tv_getFuli,"已完成");
                        tv_getFuli.setTextColor(color);
                    }
                }

                // Type "0" opens the share popup, "2" opens the notes screen, "3" opens the
                // lottery with the current uid; type "1" has no action.
                injector.clicked(R.id.tv_getFuli, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (data.getType()){
                            case "0":
                                showShareDialog();
                                break;
                            case "1":
                                break;
                            case "2":
                                Intent intent = new Intent(MyTaskActivity.this,ReadNotesActivity.class);
                                startActivity(intent);
                                break;
                            case "3":
                                Intent intent2 = new Intent(MyTaskActivity.this,LotteryActivity.class);
                                intent2.putExtra("uid",""+uid);
                                startActivity(intent2);
                                break;
                        }
                    }
                });

                // Applied after the shared setup so the lottery row's gift icon and "random prize"
                // text replace the coin icon and amount set above.
                if(data.getType().equals("3")){
                    iv_coin.setImageResource(R.mipmap.gifs);
                    tv_fuliCount.setTextColor(getColor(R.color.colorRed_1));
                    tv_fuliCount.setText("+ 随机大奖");
                }

            }
        }).attachTo(tlv_glodCoin).updateData(goldFuliModels);
        tlv_glodCoin.setAdapter(adapter);
    }

    @Override
    public void getAdStatus(Object o) {

        System.out.println("广告"+o);
    }

    /**
     * 加载新手任务
     * @param myTaskModel
     */
    private void loadNew(MyTaskModel myTaskModel) {
        // Adds the first-login row only when is_out is 0; the invite row is always added. For
        // example, is_out 1 gives a one-row list containing just the invite entry.
        taskNewFuliModels.clear();
        if(myTaskModel.getIs_out() == 0){
            taskNewFuliModels.add(new TaskNewFuliModel("新用户登录","仅针对新用户首次登录御书房APP","0"));
        }
        taskNewFuliModels.add(new TaskNewFuliModel("邀请好友","邀请好友自己得现金,好友阅读得金币","1"));
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_fuli, new SlimInjector<TaskNewFuliModel>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onInject(final TaskNewFuliModel data, IViewInjector injector) {
                ImageView newRedPacket = injector.findViewById(R.id.iv_coin);
                TextView newRedPacketCount = injector.findViewById(R.id.tv_fuliCount);
                newRedPacket.setImageResource(R.mipmap.redpackage);
                newRedPacketCount.setTextColor(getColor(R.color.colorRed_1));
                injector.text(R.id.tv_fuliName,data.getName());
                injector.text(R.id.tv_fuliDesc,data.getDesc());
                // Only the first-login row (type "0") reacts to a tap, by opening the bind-phone
                // dialog; the invite row's button does nothing.
                injector.clicked(R.id.tv_getFuli, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.getType().equals("0")){
                            alertBindPhoneMessage();
                        }
                    }
                });
            }
        }).attachTo(recy_commend).updateData(taskNewFuliModels);
        recy_commend.setAdapter(adapter);
    }

    /**
     * Inflates the bind-phone layout into a MyDialog stored in mMyDialog; its bind button is
     * routed to onClick, which opens BindPhoneActivity with uid and then dismisses this dialog.
     */
    private void alertBindPhoneMessage(){
        View bindPhoneView = getLayoutInflater().inflate(R.layout.dialog_bind_phone,null);
        TextView tv_bind = bindPhoneView.findViewById(R.id.tv_bind);
        tv_bind.setOnClickListener(this);
        mMyDialog = new MyDialog(this,0,0,bindPhoneView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
    }

    @Override
    public void getDrawSuccess(Object status) {
        // Shows whatever the presenter returned for a reward claim, converted with toString.
        toastShort(status.toString());
    }

    @Override
    public void invite_encode(ShareCodeModel model) {
        // Second half of the share round trip: the server's link becomes the shared web page with
        // a fixed title, thumbnail and description.
        UMWeb web = new UMWeb(model.getData());
        UMImage image = new UMImage(MyTaskActivity.this, R.drawable.shop_logo);
        web.setTitle("免费拿福利");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("御书房邀您免费看小说");//描述
        // Codes match shareTo calls from onClick: "0" WeChat chat, "1" WeChat Moments, "2" QQ, "3"
        // QZone, "4" Sina; any other value shares nothing.
        switch (shareType){
            case "0":
                new ShareAction(MyTaskActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case "1":
                new ShareAction(MyTaskActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case "2":
                new ShareAction(MyTaskActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case "3":
                new ShareAction(MyTaskActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case "4":
                new ShareAction(MyTaskActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
        }

    }

    /**
     * Shows the platform chooser anchored to the bottom of the screen; each platform row and the
     * cancel text are wired to onClick.
     */
    private void showShareDialog(){
        View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share,null,false);
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_share_wechat = shareView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_friend = shareView.findViewById(R.id.ll_share_friend);
        LinearLayout ll_share_qq = shareView.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_qzone = shareView.findViewById(R.id.ll_share_qzone);
        LinearLayout ll_share_sina = shareView.findViewById(R.id.ll_share_sina);
        TextView tv_dismiss_share = shareView.findViewById(R.id.tv_dismissShare);
        // On older platform versions a PopupWindow only closes on an outside touch or the back key
        // when it has a background drawable, so this line works together with the two calls below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击Popupwindow外屏，Popupwindow消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(shareView, Gravity.BOTTOM,0,0);
        tv_dismiss_share.setOnClickListener(this);
        ll_share_wechat.setOnClickListener(this);
        ll_share_friend.setOnClickListener(this);
        ll_share_qq.setOnClickListener(this);
        ll_share_qzone.setOnClickListener(this);
        ll_share_sina.setOnClickListener(this);
    }

    /**
     * 加载我的任务
     * @param myTask
     */
    private void loadMyTask(MyTaskModel myTask) {
        // Builds four point-task rows whose position values 0 to 3 drive the claim request; a
        // row's status is true when the server's count for that task is non-zero.
        taskModels.clear();
        System.out.println("任务状态"+myTask.getHas_signed()+":::"+myTask.getCz());
        if (myTask.getHas_signed() == 0){
            taskModels.add(new WhileTaskModel("每日签到","(+5积分)",0,false));
        }else{
            taskModels.add(new WhileTaskModel("每日签到","(+5积分)",0,true));
        }
        if (myTask.getCz() == 0) {
            taskModels.add(new WhileTaskModel("每日充值","(+充值金额*10积分)",1,false));
        } else {
            taskModels.add(new WhileTaskModel("每日充值","(+充值金额*10积分)",1,true));
        }
        if (myTask.getPl() == 0) {
            taskModels.add(new WhileTaskModel("每日评论","(限制每日一条评论,+5积分)",2,false));

        } else {
            taskModels.add(new WhileTaskModel("每日评论","(限制每日一条评论,+5积分)",2,true));
        }
        if (myTask.getDy() == 0) {
            taskModels.add(new WhileTaskModel("每日订阅","(订阅章节数*5积分)",3,false));
        } else {
            taskModels.add(new WhileTaskModel("每日订阅","(订阅章节数*5积分)",3,true));
        }
        // Each response gets a fresh adapter bound to the point-task list.
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_task, new SlimInjector<WhileTaskModel>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onInject(final WhileTaskModel data, IViewInjector injector) {
                final TextView tv_get = injector.findViewById(R.id.tv_get);
                injector.text(R.id.tv_singIn,data.getName());
                injector.text(R.id.tv_taskDesc,data.getDesc());
                // False status shows the red "do it" button on the not-done background; true shows
                // the claim text in white on the round button.
                if (!data.getStatus()) {
                    tv_get.setBackgroundResource(R.drawable.not_while_task);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.do_it));
                    tv_get.setTextColor(getColor(R.color.colorRed));
                } else {
                    tv_get.setBackgroundResource(R.drawable.circular_btn);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.getTask));
                    tv_get.setTextColor(getColor(R.color.white));
                }
                if (!data.getStatus()) {
                    tv_get.setBackgroundResource(R.drawable.not_while_task);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.do_it));
                    tv_get.setTextColor(getColor(R.color.colorRed));
                } else {
                    tv_get.setBackgroundResource(R.drawable.circular_btn);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.getTask));
                    tv_get.setTextColor(getColor(R.color.white));
                }
                if (!data.getStatus()) {
                    tv_get.setBackgroundResource(R.drawable.not_while_task);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.do_it));
                    tv_get.setTextColor(getColor(R.color.colorRed));
                } else {
                    tv_get.setBackgroundResource(R.drawable.circular_btn);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.getTask));
                    tv_get.setTextColor(getColor(R.color.white));
                }
                if (!data.getStatus()) {
                    tv_get.setBackgroundResource(R.drawable.not_while_task);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.do_it));
                    tv_get.setTextColor(getColor(R.color.colorRed));
                } else {
                    tv_get.setBackgroundResource(R.drawable.circular_btn);
                    tv_get.setText(MyTaskActivity.this.getString(R.string.getTask));
                    tv_get.setTextColor(getColor(R.color.white));
                }

                // Tapping a row's button sends that task's claim code to the presenter: 0 "dq", 1
                // "cz", 2 "pl", 3 "dy"; the result comes back through getDrawSuccess.
                injector.clicked(R.id.tv_get, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (data.getPosition()){
                            case 0:
                                presenter.getDraw("dq");
                                break;
                            case 1:
                                presenter.getDraw("cz");
                                break;
                            case 2:
                                presenter.getDraw("pl");
                                break;
                            case 3:
                                presenter.getDraw("dy");
                                break;
                        }
                    }
                });
            }
        }).attachTo(rlv_mytask).updateData(taskModels);
        rlv_mytask.setAdapter(adapter);

    }

    /**
     * Styles a button as finished: gray background, the task_finish string and red text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setGrayButton(TextView tv) {
        tv.setBackgroundResource(R.color.gray);
        tv.setText(MyTaskActivity.this.getString(R.string.task_finish));
        tv.setTextColor(getColor(R.color.colorRed));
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

    }

    @Override
    public void invite_encode(ShareModel model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the rule dialog; its "got it" button is routed back here under tv_know.
            case R.id.tv_rule_dialog:
                View ruleDialog = getLayoutInflater().inflate(R.layout.dialog_fuli_rule,null);
                TextView tv_know = ruleDialog.findViewById(R.id.tv_know);
                tv_know.setOnClickListener(this);
                mMyDialog = new MyDialog(MyTaskActivity.this,0,0,ruleDialog, R.style.DialogTheme);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                break;
            // The null check covers taps that arrive before any share popup has been created.
            case R.id.tv_dismissShare:
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                break;
            // Each platform row stores its code and starts the invite-link request; the popup
            // stays open.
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
            // tv_know only exists in the rule dialog, which assigns mMyDialog before it is shown,
            // so the field is set when this runs.
            case R.id.tv_know:
                mMyDialog.dismiss();
                break;
            // Launches phone binding with the current uid, then closes the bind dialog if one
            // exists.
            case R.id.tv_bind:
                Intent intent = new Intent(mContext,BindPhoneActivity.class);
                intent.putExtra("uid",uid+"");
                mContext.startActivity(intent);
                if(mMyDialog != null){
                    mMyDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Stores the platform first, because the asynchronous reply in invite_encode reads shareType
     * to pick where the link goes.
     */
    private void shareTo(String type){
        shareType = type;
        presenter.invite_encode1(uid,"2");
    }

    /**
     * Reports a share's outcome with a short toast for success, failure or cancel; the start event
     * is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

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
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it gets the answers from the platform
        // apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
