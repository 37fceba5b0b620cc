/*
 * Shows a VIP purchase screen with three fixed membership tiers, a choice between Alipay and
 * WeChat Pay, and user details from the presenter. Tapping a tier stores its price in gold and its
 * period in vipTime. Tapping a payment row stores payType. The pay button passes those three
 * values to the presenter, which answers through aliPayView or wxPayView. The Alipay call runs on
 * a worker thread and posts its result map back through mHandler, while the WeChat request goes
 * straight to the WeChat SDK.
 */
package com.t550211788.dile.nqu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.VipPayModel;
import com.t550211788.dile.mvp.entity.VipTypeBean;
import com.t550211788.dile.mvp.entity.WxpayEntity;
import com.t550211788.dile.mvp.presenter.openvip.OpenVipPresenter;
import com.t550211788.dile.mvp.view.openvip.IOpenVipView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Acts as the view for OpenVipPresenter and as the single click listener for the pay button and
 * both payment rows.
 */
public class OpenVipActivity extends BaseActivity<IOpenVipView, OpenVipPresenter> implements
        IOpenVipView, View.OnClickListener {
    private RelativeLayout rl_aliPay, rl_wechatPay;
    private RecyclerView rlv_payVipType;
    private ImageView iv_aliPayStatus, iv_wxPayStatus, iv_vipUserIcon;
    private LinearLayout ll_vipDay;
    private TextView tv_welcome, tv_payMoney, tv_vipStatus, tv_danwei, tv_pay;
    //支付方式{1支付宝/2微信}
    private String payType = "-1";
    private List<VipTypeBean> typeBeanList = new ArrayList<>();
    /**
     * gold and vipTime start at the values of the preselected first tier (288, yearly), so paying
     * without tapping a tier still sends a matching price and period.
     */
    private String payMoney = "120", gold = "288", vipTime = "Y";
    /**
     * Stored as Message.what on the Alipay result that the pay thread posts to mHandler.
     */
    private int SDK_PAY_FLAG = 1;

    @Override
    public int contentView() {
        return R.layout.activity_openvip;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVipType attaches the adapter to rlv_payVipType, which initComponent assigns, so it
        // must run after initComponent has found the views.
        initVipType();
        // Asks the presenter for the user's VIP data with fixed arguments; the reply is rendered
        // by openVip(VipPayModel).
        presenter.openVip("2", "1");
    }

    /**
     * Builds the tier list with only the first entry selected and binds it with a single-choice
     * click rule. For example, tapping the 包月会员 row sets gold to "32", vipTime to "M" and the
     * price label to "￥32".
     */
    private void initVipType() {
        typeBeanList.add(new VipTypeBean("先帝玺绶特权", true, "(全站任意书籍365天免费看）", "288"));
        typeBeanList.add(new VipTypeBean("年费会员", false, "(全站优质完结作品365天免费看)", "123"));
        typeBeanList.add(new VipTypeBean("包月会员", false, "((全站任意书籍30天免费)", "32"));
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_vip_type, new SlimInjector<VipTypeBean>() {
            @Override
            public void onInject(VipTypeBean data, IViewInjector injector) {
                RelativeLayout relativeLayout = injector.findViewById(R.id.rl_vipType);

                injector.text(R.id.tv_VipTypeName, data.getName());
                injector.text(R.id.tv_vipInfo, data.getDesc());
                // The selected tier gets the highlighted frame and every other tier the plain edit
                // background, so the border always mirrors isSelect.
                if (data.isSelect()) {
                    relativeLayout.setBackgroundResource(R.mipmap.select_biankuang);

                } else {
                    relativeLayout.setBackgroundResource(R.drawable.bind_edit);

                }
                injector.text(R.id.tv_vipMoney, "￥" + data.getMoney());
                injector.clicked(R.id.rl_vipType, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tier's money string is what the pay button later sends as the
                        // amount.
                        gold = data.getMoney();
                        // Only the tier named exactly 包月会员 is billed monthly; every other name
                        // falls back to "Y".
                        if ("包月会员".equals(data.getName())) {
                            vipTime = "M";
                        } else {
                            vipTime = "Y";
                        }
                        // Every flag is cleared before the tapped bean is marked, which keeps
                        // exactly one tier selected. notifyDataSetChanged then rebinds all rows so
                        // the old border is removed.
                        clearColor();
                        data.setSelect(true);
                        tv_payMoney.setText("￥" + data.getMoney());
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // Resets isSelect on every bean in the activity's shared typeBeanList, not only on the
            // visible rows.
            private void clearColor() {
                for (VipTypeBean bean : typeBeanList
                        ) {
                    bean.setSelect(false);

                }
            }
        }).updateData(typeBeanList).attachTo(rlv_payVipType);

        rlv_payVipType.setAdapter(adapter);
    }


    @Override
    public OpenVipPresenter initPresenter() {
        return new OpenVipPresenter();
    }

    /**
     * Finds the views, gives the tier list a vertical layout manager, wires the clicks and
     * defaults to WeChat Pay.
     */
    @Override
    public void initComponent() {
        iv_aliPayStatus = findViewById(R.id.iv_aliPayStatus);
        iv_wxPayStatus = findViewById(R.id.iv_wxPayStatus);
        iv_vipUserIcon = findViewById(R.id.iv_vipUserIcon);
        tv_welcome = findViewById(R.id.tv_welcome);
        tv_payMoney = findViewById(R.id.tv_payMoney);
        rlv_payVipType = findViewById(R.id.rlv_payVipType);
        rl_aliPay = findViewById(R.id.rl_aliPay);
        rl_wechatPay = findViewById(R.id.rl_wechatPay);
        ll_vipDay = findViewById(R.id.ll_vipDay);
        tv_pay = findViewById(R.id.tv_pay);
        tv_vipStatus = findViewById(R.id.tv_vipStatus);
        tv_danwei = findViewById(R.id.tv_danwei);
        rlv_payVipType.setLayoutManager(new LinearLayoutManager(this));
        rlv_payVipType.setHasFixedSize(true);
        rlv_payVipType.setNestedScrollingEnabled(false);

        tv_pay.setOnClickListener(this);
        rl_aliPay.setOnClickListener(this);
        rl_wechatPay.setOnClickListener(this);
        // The icon states and payType = "2" must be set together, so the screen shows the method
        // the pay button will actually use.
        iv_wxPayStatus.setBackgroundResource(R.mipmap.isselect);
        iv_aliPayStatus.setBackgroundResource(R.mipmap.no_select);
        payType = "2";
    }

    /**
     * Loads the avatar and switches the header text on has_viped. When it is 0, the count boxes
     * are labelled as a number of VIP users; otherwise they are labelled as days of VIP remaining.
     */
    @Override
    public void openVip(VipPayModel model) {
        System.out.println("用户头像" + model.getUser_info().getAuthor_img());
        Glide.with(mContext).load(model.getUser_info().getAuthor_img()).into(iv_vipUserIcon);
        if (model.getUser_info().getHas_viped() == 0) {
            tv_welcome.setText("欢迎您，您还不是VIP用户");
            tv_vipStatus.setText("已有");
            tv_danwei.setText("人成为VIP");
        } else {
            tv_welcome.setText("欢迎您，尊敬的先帝玺绶特权用户");
            tv_vipStatus.setText("您的VIP剩余");
            tv_danwei.setText("天");
        }
        // Each string in vip_count becomes its own item_day box appended to ll_vipDay in list
        // order. For example, ["1","2","0"] gives three boxes reading 1, 2 and 0.
        for (String count : model.getVip_count()
                ) {
            View view = View.inflate(mContext, R.layout.item_day, null);
            TextView t = view.findViewById(R.id.tv_day);
            t.setText("" + count);
            ll_vipDay.addView(view);
        }
    }

    /**
     * Treats payOrder's toString() as the order string for the Alipay SDK.
     */
    @Override
    public void aliPayView(Object payOrder) {

        System.out.println("支付宝支付" + payOrder);
        final String orderInfo = payOrder.toString();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // a new thread instead of the UI thread. The true flag asks the SDK to show its
                // own loading indicator.
                PayTask alipay = new PayTask(OpenVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed to mHandler so that any UI follow-up happens on the
                // thread that owns the handler.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed fields into a PayReq and hands it to the WeChat client.
     */
    @Override
    public void wxPayView(WxpayEntity wxpayEntity) {
        //跳转微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        PayReq request = new PayReq();
        request.appId = wxpayEntity.getAppid();
        request.partnerId = wxpayEntity.getPartnerid();
        request.prepayId = wxpayEntity.getPrepayid();
        request.nonceStr = wxpayEntity.getNoncestr();
        request.timeStamp = wxpayEntity.getTimestamp();
        // WeChat Pay's app payment expects the fixed package value "Sign=WXPay" rather than a
        // value from the server.
        request.packageValue = "Sign=WXPay";
        request.sign = wxpayEntity.getSign();
        // sendReq only reports whether the request reached the WeChat app, not whether the payment
        // succeeded.
        boolean booleanSend = api.sendReq(request);
        System.out.println("支付拉取结果" + booleanSend);
        toastShort(booleanSend ? "已前往微信支付" : "未能拉起微信支付");
    }

    /**
     * Created without a Looper during activity construction, so it is bound to the main thread. It
     * logs the Alipay result map, tells whether the payment went through, and ignores msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultMap = (Map<String, String>) msg.obj;

            System.out.println("支付结果" + resultMap);
            toastShort(resultMap != null && "9000".equals(resultMap.get("resultStatus")) ? "支付成功" : "支付未完成");
        }
    };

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
     * The pay button branches on payType: only "1" goes to Alipay, and any other value goes to
     * WeChat. Both calls pass the fixed first argument "2" with the current gold and vipTime.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                //选择支付方式
                if ("1".equals(payType)) {
                    //支付宝是1
                    presenter.doAlipay("2", "alipay", gold, vipTime);
                    System.out.println("上传参数" + "2" + "#" + "alipay" + "#" + gold + "#" + vipTime);
                } else {
                    presenter.doWechatpay("2", "weixin", gold, vipTime);
                    System.out.println("上传参数" + "2" + "#" + "weixin" + "#" + gold + "#" + vipTime);
                }

                break;
            // Each payment row swaps the two status icons and payType together, mirroring the
            // default set in initComponent.
            case R.id.rl_wechatPay:
                iv_wxPayStatus.setBackgroundResource(R.mipmap.isselect);
                iv_aliPayStatus.setBackgroundResource(R.mipmap.no_select);
                payType = "2";
                break;
            case R.id.rl_aliPay:
                iv_aliPayStatus.setBackgroundResource(R.mipmap.isselect);
                iv_wxPayStatus.setBackgroundResource(R.mipmap.no_select);
                payType = "1";
                break;
            default:
                break;
        }
    }
}
