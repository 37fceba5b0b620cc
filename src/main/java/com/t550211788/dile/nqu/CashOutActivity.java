/*
 * Shows the coin balance and a grid of fixed withdrawal options, and walks the user through a
 * withdrawal. Tapping an option records its coin cost in gold and opens a confirm dialog. That
 * dialog's button runs onClick, which first demands a stored WeChat openid, then a bound phone
 * number, and then asks for a real name before calling presenter.unify. Binding WeChat goes
 * through UMShareAPI, whose onComplete stores the openid so the next tap passes the first check.
 * The presenter reports the withdrawal result through wxTixian and the scrolling list of other
 * users' withdrawals through cashOutInfo.
 */
package com.t550211788.dile.nqu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.BindWxModel;
import com.t550211788.dile.mvp.entity.CashOutEntity;
import com.t550211788.dile.mvp.entity.CashOutModel;
import com.t550211788.dile.mvp.entity.cashout.TixianModel;
import com.t550211788.dile.mvp.presenter.cashout.CashOutPresenter;
import com.t550211788.dile.mvp.view.cashout.ICashOut;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.widget.MyDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CashOutActivity extends BaseActivity<ICashOut, CashOutPresenter> implements ICashOut, View.OnClickListener, UMAuthListener {
    private MarqueeView tv_cashOutCast;
    private Context mContext = CashOutActivity.this;
    /**
     * Lines for the marquee, built by initCastInfo from presenter data.
     */
    private List<String> castInfo = new ArrayList<>();
    private List<CashOutModel> list = new ArrayList<>();
    private RecyclerView rlv_selectMoney;
    private String uid;
    private String money;
    /**
     * Bound phone number taken from the intent; "0" or "" means no phone is bound, and onClick
     * then blocks the withdrawal.
     */
    private String number = "";
    private TextView my_coin;
    private TextView tv_moneyInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        number = getIntent().getStringExtra("number");
        // initCashOutInfo attaches its adapter to rlv_selectMoney, so it depends on initComponent
        // having already assigned that view.
        initCashOutInfo();
        presenter.goldFetch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return, so it overrides the value read there.
        // A "0" falls back to the number_bind extra, and a missing one becomes "", which onClick
        // treats as unbound.
        number = getIntent().getStringExtra("number");
        if ("0".equals(number)) {
            number = getIntent().getStringExtra("number_bind");
            if (number == null) {
                number = "";
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initCashOutInfo() {
        // Each entry's last argument is the coin cost that becomes gold, and unify later sends
        // gold / 10000 as the amount, so "50000" gives 5. Only the first entry starts selected.
        list.add(new CashOutModel("提现1元", "仅限1次", true, "10000"));
        list.add(new CashOutModel("提现5元", "需50000个金币", false, "50000"));
        list.add(new CashOutModel("提现10元", "需100000个金币", false, "100000"));
        list.add(new CashOutModel("提现15元", "需150000个金币", false, "150000"));
        list.add(new CashOutModel("提现20元", "需200000个金币", false, "200000"));
        list.add(new CashOutModel("提现25元", "需250000个金币", false, "250000"));

        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_select_cash, new SlimInjector<CashOutModel>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onInject(CashOutModel data, IViewInjector injector) {
                LinearLayout ll_select_cash_out = injector.findViewById(R.id.ll_select_cash_out);
                injector.text(R.id.tv_cashMoney, data.getCashOutName());
                injector.text(R.id.tv_cashDesc, data.getCashOutDesc());
                // The background follows the selection flag, so the rebind after a click repaints
                // every option.
                if (data.isSelect()) {
                    ll_select_cash_out.setBackground(getDrawable(R.drawable.select_cash_coin));
                } else {
                    ll_select_cash_out.setBackground(getDrawable(R.drawable.select_cash_nocoin));
                }
                injector.clicked(R.id.ll_select_cash_out, new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(View v) {
                        // Every flag is cleared before the tapped one is set, so exactly one
                        // option shows as selected after notifyDataSetChanged rebinds.
                        resetColor();
                        data.setSelect(true);
                        // gold is recorded before the dialog opens, because the dialog's withdraw
                        // button reads it.
                        gold = data.getGold();
                        showMyDialog(data);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            private void resetColor() {
                for (int i = 0; i < list.size(); i++) {
                    CashOutModel cashOutModel = list.get(i);
                    cashOutModel.setSelect(false);
                    list.set(i, cashOutModel);
                }
            }
        }).attachTo(rlv_selectMoney).updateData(list);
        rlv_selectMoney.setAdapter(adapter);

    }

    /**
     * Coin cost of the last tapped option, as a string. The withdraw button only exists in the
     * dialog shown after a tap, so gold is set by the time onClick parses it.
     */
    private String gold = "";
    /**
     * The latest confirm dialog, which wxTixian dismisses however the withdrawal ends. Each tap
     * creates a new dialog and overwrites this reference.
     */
    MyDialog mMyDialog;

    private void showMyDialog(CashOutModel data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_cash_out, null);
        // The dialog's button routes to this activity's onClick, which switches on tv_cashOut.
        view.findViewById(R.id.tv_cashOut).setOnClickListener(this);
        mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cashOut:
                // An empty stored openid means WeChat is unbound. The bind button requests the
                // WeChat profile with this activity as the UMAuthListener. onComplete then stores
                // the openid, and the user must tap withdraw again.
                if ("".equals(SharedPreUtils.getInstance().getString("openid"))) {
                    new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("您还没有绑定微信,请绑定微信后在提现")
                            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UMShareAPI.get(mContext).getPlatformInfo(CashOutActivity.this, SHARE_MEDIA.WEIXIN,CashOutActivity.this);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // The phone check runs only after WeChat passes. Binding opens
                    // BindPhoneActivity with uid and finishes this screen, so the user must come
                    // back to this screen to withdraw.
                    if (number.equals("0") || number.equals("")) {
                        new AlertDialog.Builder(mContext).setTitle("提示")
                                .setMessage("您还没有绑定手机号码,请绑定手机号码后在提现")
                                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext,BindPhoneActivity.class);
                                        intent.putExtras(getIntent());
                                        intent.putExtra("uid",uid);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                                .setTitle("请输入真实姓名")
                                .setEditText("");
                        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends uid, the stored openid, the phone number, the typed name,
                                // the yuan amount and the coin cost. For example, gold "100000"
                                // sends "10" and "100000"; integer division drops any remainder.
                                presenter.unify(uid, SharedPreUtils.getInstance().getString("openid"), number, myAlertInputDialog.getResult().toString(), String.valueOf(Integer.parseInt(gold) / 10000), gold);
                                myAlertInputDialog.dismiss();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myAlertInputDialog.dismiss();
                            }
                        });
                        myAlertInputDialog.show();
                    }
                }
                break;

        }
    }

    /**
     * Appends one "<nickname>提现了<money>元" line per entry and restarts the marquee with all of
     * castInfo. The list is never cleared, so a second call adds to the earlier lines.
     */
    private void initCastInfo(List<CashOutEntity.DataBean> data) {
        for (CashOutEntity.DataBean dataBean : data) {
            castInfo.add(dataBean.getNickname() + "提现了" + dataBean.getMoney() + "元");
        }
        tv_cashOutCast.startWithList(castInfo);
    }

    @Override
    public CashOutPresenter initPresenter() {
        return new CashOutPresenter();
    }

    @Override
    public void initComponent() {
        // money is the coin balance text. The hint shows it divided by 10000 with integer
        // division, so "123456" shows 约12元.
        money = getIntent().getStringExtra("money");
        System.out.println("money数据" + money);
        tv_cashOutCast = findViewById(R.id.tv_cashOutCast);
        my_coin = findViewById(R.id.my_coin);
        tv_moneyInfo = findViewById(R.id.tv_moneyInfo);
        my_coin.setText(money);
        tv_moneyInfo.setText(" (约" + Integer.parseInt(money) / 10000 + "元" + ")");
        rlv_selectMoney = findViewById(R.id.rlv_selectMoney);
        // A two-column grid, which lays out the six options in three rows.
        rlv_selectMoney.setLayoutManager(new GridLayoutManager(mContext, 2));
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
    public void toast(String cause) {
        toastShort(cause);
    }

    @Override
    public void cashOutInfo(CashOutEntity cashOutEntity) {
        initCastInfo(cashOutEntity.getData());
    }

    @Override
    public void wxTixian(TixianModel tixianModel) {
        System.out.println("微信数据" + tixianModel);
        // Code 0 counts as success: the withdrawal is reported to OpenInstall as an And_cashOut
        // effect point, the message is shown and the screen closes. Any other code keeps the
        // screen open and shows the server message.
        if (tixianModel.getCode() == 0) {
            OpenInstall.reportEffectPoint ("And_cashOut",1L);
            toastShort(tixianModel.getMsg());
            mMyDialog.dismiss();
            finish();
        } else {
            mMyDialog.dismiss();
            toastShort(tixianModel.getMsg());
        }
    }

    @Override
    public void wx_openid(BindWxModel bindWxModel) {
        System.out.println("微信绑定信息" + bindWxModel);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Only the keys are logged; the values carry the account's tokens.
        System.out.println("绑定成功"+map.keySet());
        // onClick checks this stored openid, so after this returns, tapping withdraw again moves
        // on to the phone check.
        String openid = map.get("openid");
        SharedPreUtils.getInstance().putString("openid", openid);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        toastShort("微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }

    @Override
    public int contentView() {
        return R.layout.activity_cash_out;
    }

}
