/*
 * Shows a recharge screen where the user picks one of six fixed amount tiles in a two-column grid
 * and a pay channel, then hands the order request to the presenter. Tapping a tile clears every
 * tile's selected flag, marks the tapped one, copies its money value into tv_payNum and redraws
 * the grid, so tv_payNum holds the amount that the pay button sends. The payType field, toggled by
 * the two channel rows, decides whether tv_pay calls doAlipay or doWechatpay. The view callbacks
 * finish the payment: aliPayView runs the Alipay SDK on a worker thread and posts the result map
 * to mHandler on the main thread, while wxPayView turns the signed fields of a WxpayEntity into a
 * PayReq for the WeChat client.
 */
package com.t550211788.dile.nqu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.RechargeModel;
import com.t550211788.dile.mvp.entity.WxpayEntity;
import com.t550211788.dile.mvp.presenter.recharge.RechargePresenter;
import com.t550211788.dile.mvp.view.recharge.IRechargeView;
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
 * @description: 充值界面
 */
public class RechargeActivity extends BaseActivity<IRechargeView,RechargePresenter>implements
        IRechargeView,View.OnClickListener {

    //充值项集合
    private List<RechargeModel> payTypeList = new ArrayList<>();
    /**
     * Grid of recharge tiles; initComponent gives it a two-column layout manager and initPayList
     * gives it its adapter.
     */
    private RecyclerView rlv_payType;
    /**
     * Held as a field so that the anonymous listeners and the WeChat API factory can use the
     * activity as their Context.
     */
    private Context mContext = this;

    private ImageView iv_wxPayStatus;
    private ImageView iv_aliPayStatus;
    private RelativeLayout rl_aliPay;
    private RelativeLayout rl_wechatPay;
    private TextView tv_accountBalances;//账户余额

    //记录支付类型，1为支付宝，2为微信支付
    private final int PAY_TYPE_FOR_ALIPAY=1;
    private final int PAY_TYPE_FOR_WECHAT=2;
    /**
     * Starts as Alipay, so pressing pay without touching either channel row always goes through
     * doAlipay.
     */
    private int payType=PAY_TYPE_FOR_ALIPAY;
    //支付金额
    private TextView tv_payNum;


    private EditText et_inputPayNum;
    private TextView tv_pay;

    //充值总金额
    private String gold="";

    /**
     * Put in msg.what on the Alipay result message sent to mHandler.
     */
    private int SDK_PAY_FLAG =1;

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    public int contentView() {
        return R.layout.activity_recharge;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {



        // initPayList comes after super.onCreate because it attaches its adapter to rlv_payType
        // and writes to tv_payNum, both of which must already have been found by initComponent.
        super.onCreate(savedInstanceState);


        initPayList();
    }

    @Override
    public void initComponent() {
        iv_wxPayStatus = findViewById(R.id.iv_wxPayStatus);
        iv_aliPayStatus = findViewById(R.id.iv_aliPayStatus);
        tv_payNum = findViewById(R.id.tv_payNum);
        rl_aliPay = findViewById(R.id.rl_aliPay);
        rl_wechatPay = findViewById(R.id.rl_wechatPay);
        et_inputPayNum = findViewById(R.id.et_inputPayNum);


        //初始化点击事件
        rl_aliPay = findViewById(R.id.rl_aliPay);
        rl_wechatPay = findViewById(R.id.rl_wechatPay);
        tv_accountBalances = findViewById(R.id.tv_accountBalances);
        rlv_payType = findViewById(R.id.rlv_payType);

        //自定义输入支付费用
        et_inputPayNum = findViewById(R.id.et_inputPayNum);

        //立即支付按钮
        tv_pay = findViewById(R.id.tv_pay);

        //绑定点击事件
        tv_pay.setOnClickListener(this);
        // Two columns, so the six tiles fill three rows.
        rlv_payType.setLayoutManager(new GridLayoutManager(mContext,2));//设置网格
        rl_aliPay.setOnClickListener(this);
        rl_wechatPay.setOnClickListener(this);
    }



    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void toast(String message) {

    }

    @Override
    public void aliPayView(final Object payObject) {
        System.out.println("支付宝支付"+payObject);

        // The whole payObject is turned into the order string with toString(), so whatever the
        // presenter passes must print as the complete signed order.
        final String orderInfo = payObject.toString();

        // payV2 blocks until the user leaves the Alipay flow, so it runs on a separate thread; the
        // result map is passed back through mHandler instead of touching views from that thread.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {


                // 构建PayTask 对象
                PayTask alipay = new PayTask(RechargeActivity.this);
                // 支付宝返回支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map travels as msg.obj, tagged with SDK_PAY_FLAG in msg.what.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;


            System.out.println("支付结果"+result);
            toastShort(result != null && "9000".equals(result.get("resultStatus")) ? "支付成功" : "支付未完成");
        }
    };




    @Override
    public void wxPayView(WxpayEntity entity) {



        // The API is created without an app id and registered with one on the next call;
        // registration has to happen before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();

        // Every field except packageValue comes from the server-built WxpayEntity, and sign must
        // have been computed over exactly these values, so none of them may be changed here.
        request.appId = entity.getAppid();
        request.partnerId = entity.getPartnerid();
        request.prepayId=entity.getPrepayid();
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = entity.getSign();

        //向微信发送请求
        boolean res = msgApi.sendReq(request);
        System.out.println("支付拉取结果"+res);
        toastShort(res ? "已前往微信支付" : "未能拉起微信支付");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // The amount is read from tv_payNum, which only the tile click handler writes, so
                // before any tile is tapped the request carries whatever text the view starts
                // with.
                toastShort("支付金额"+tv_payNum.getText().toString());

                if(payType==PAY_TYPE_FOR_ALIPAY){
                    // Both branches pass the same literal "1" and an empty last argument; only the
                    // method and the channel string differ.
                    presenter.doAlipay("1","alipay",tv_payNum.getText().toString(),"");
                }else{
                    presenter.doWechatpay("1","weixin",tv_payNum.getText().toString(),"");
                }
                break;
                case R.id.rl_aliPay:
                // payType and the check icons are updated together, so the visible selection
                // always matches the channel used on pay.
                payType=PAY_TYPE_FOR_ALIPAY;
                switchPayType(PAY_TYPE_FOR_ALIPAY);

                break;
                case R.id.rl_wechatPay:
                payType=PAY_TYPE_FOR_WECHAT;
                switchPayType(PAY_TYPE_FOR_WECHAT);
                break;
        }
    }



    /**
     * 切换支付方式
     *
     * @param type 1为支付宝2为微信
     */
    private void switchPayType(int type) {
        // Any other value leaves both icons unchanged.
        if (type == PAY_TYPE_FOR_ALIPAY) {
            //切换至支付宝
            iv_wxPayStatus.setImageResource(R.mipmap.no_select);
            iv_aliPayStatus.setImageResource(R.mipmap.isselect);
        } else if (type == PAY_TYPE_FOR_WECHAT) {
            //切换至微信
            iv_wxPayStatus.setImageResource(R.mipmap.isselect);
            iv_aliPayStatus.setImageResource(R.mipmap.no_select);
        }
    }


    /**
     * 初始化充值项
     */
    private void initPayList() {
        // The list is filled before the adapter is built, and the same list instance goes to
        // updateData, so later changes to the items' select flags show up on the next redraw.
        payTypeList.add(new RechargeModel("3000御币", "", "30",false,false));
        payTypeList.add(new RechargeModel("5000御币","","50",true,true));
        payTypeList.add(new RechargeModel("10000御币", "", "100",false,false));
        payTypeList.add(new RechargeModel("20000御币", "", "200",false,false));
        payTypeList.add(new RechargeModel("50000御币", "", "500",false,false));
        payTypeList.add(new RechargeModel("100000御币","","1000",false,false));

        final SlimAdapter adapter;
        adapter = SlimAdapter.create();
        // Each tile is bound by this injector every time the adapter rebinds, so all of its view
        // state comes from the RechargeModel fields.
        adapter.register(R.layout.item_select_recharge, new SlimInjector<RechargeModel>() {

            // Context.getDrawable(int) needs API 21, which is why this method is annotated for
            // Lollipop.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onInject(final RechargeModel data, final IViewInjector iViewInjector) {
                TextView tv_rechargeDesc = iViewInjector.findViewById(R.id.tv_rechargeDesc);
                RelativeLayout rl_tuijian = iViewInjector.findViewById(R.id.rl_tuijian);
                RelativeLayout ll_select_recharge = iViewInjector.findViewById(R.id.ll_select_recharge);

                iViewInjector.text(R.id.tv_rechargeMoney, data.getName());

                //设置选中充值项背景色
               if(data.isSelect()){
                   // The background follows isSelect on every bind; because a click clears all the
                   // flags before setting one, only one tile is drawn highlighted at a time.
                   ll_select_recharge.setBackground(getDrawable(R.drawable.recharge_onselect));
               }else{
                   ll_select_recharge.setBackground(getDrawable(R.drawable.recharge_select));
               }

                //设置优惠赠送的书票
                if("".equals(data.getFreeBookCard())){
                    // INVISIBLE rather than GONE keeps the description's space, so tiles with and
                    // without gift text stay the same height.
                    tv_rechargeDesc.setVisibility(View.INVISIBLE);
                }else{
                    tv_rechargeDesc.setVisibility(View.VISIBLE);
                    tv_rechargeDesc.setText(data.getFreeBookCard());
                }





                //是否推荐
                if(data.isTuijian()){
                    rl_tuijian.setVisibility(View.VISIBLE);
                }else{
                    rl_tuijian.setVisibility(View.INVISIBLE);
                }


                //设置支付金额
                iViewInjector.text(R.id.tv_rechargePayRMB, data.getMoney() + "元");

                //选中充值项监听
                ll_select_recharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置充值项onselect
                        clearStatus(data);
                        data.setSelect(true);
                        // The empty-string concatenation turns the money value into text; for the
                        // 50 tile tv_payNum becomes "50", which is the amount sent on pay.
                        tv_payNum.setText(""+data.getMoney());

                        // A full refresh is needed because the previously selected tile, not only
                        // the tapped one, has to be redrawn without its highlight.
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            // Sets every item's select flag to false; set(i, …) puts the same object back, so the
            // only real change is the flag.
            private void clearStatus(RechargeModel data){
                for(int i=0;i<payTypeList.size();i++){
                    RechargeModel rechargeModel=payTypeList.get(i);
                    rechargeModel.setSelect(false);
                    payTypeList.set(i,rechargeModel);
                }
            }
        }).updateData(payTypeList).attachTo(rlv_payType);
        rlv_payType.setAdapter(adapter);


    }





}
