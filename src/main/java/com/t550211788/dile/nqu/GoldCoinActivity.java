/*
 * Manages a user's gold balance. onResume loads the balance summary and the earnings history for
 * the uid extra, and the presenter calls back gold_sum and gold_lst to fill the header and the
 * list. Two tabs instead load exchange records through getJl_gold, which splits them by type and
 * shows the half chosen by switchType. Tapping an exchange row opens a dialog whose stepper turns
 * gold into a unit count at 100 gold each, capped by the balance stored in goldCoinModel;
 * confirming sends getConversion, and a success reply reloads the balance.
 */
package com.t550211788.dile.nqu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.JlGoldModel;
import com.t550211788.dile.mvp.presenter.goldpersenter.GoldCoinPresenter;
import com.t550211788.dile.mvp.view.gold.GoldCoinView;
import com.t550211788.dile.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class GoldCoinActivity extends BaseActivity<GoldCoinView, GoldCoinPresenter> implements GoldCoinView, View.OnClickListener {

	/**
	 * Read from the intent in initComponent and sent with every presenter request as well as to
	 * the cash-out screen.
	 */
	private String uid;
	/**
	 * Not used on this screen except to be forwarded unchanged to CashOutActivity.
	 */
	private String number="";
	private TextView tv_coinCount;
	private TextView tv_todayCoin;
	private TextView tv_lishiCoin;
	private TextView tv_tixian;
	private RelativeLayout tl_huantuijian;
	private RelativeLayout rl_huanyubi;
	private RecyclerView rlc_coinType;

	private TextView tv_jbmx;
	private TextView tv_ybmx;
	private TextView tv_tjpmx;

	/**
	 * Bound afresh each time showHuanpiao inflates a dialog, so onClick always works on the views
	 * of the latest dialog.
	 */
	ImageView iv_minusTicket;
	ImageView iv_addTicket;
	EditText tv_ticketCount;
	TextView tv_coinCount1;
	/**
	 * Holds whichever dialog was shown last, the exchange dialog or the success dialog, and the
	 * dismiss calls in onClick act on that one.
	 */
	MyDialog duihuanDialog;
	/**
	 * Latest balance from gold_sum. showHuanpiao and the stepper read it, so the first gold_sum
	 * reply must have arrived before an exchange row is tapped.
	 */
	private GoldCoinModel goldCoinModel;
	/**
	 * Exchange kind sent with getConversion: "1" from rl_huanyubi, "2" from tl_huantuijian.
	 */
	private String type = "";
	/**
	 * Chosen history tab: "1" shows the type-1 records in getJl_gold, and any other value shows
	 * the rest.
	 */
	private String switchType = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, for example after CashOutActivity, so the balance
		// and earnings list are reloaded. Nothing is requested while no presenter exists.
		if (presenter != null) {
			presenter.gold_sum(uid);
			presenter.gold_lst(uid);
		}
	}

	@Override
	public GoldCoinPresenter initPresenter() {
		return new GoldCoinPresenter();
	}

	@Override
	public int contentView() {
		return R.layout.activity_gold_coin;
	}

	@Override
	public void initComponent() {
		uid = getIntent().getStringExtra("uid");
		number = getIntent().getStringExtra("number");
		tv_coinCount = findViewById(R.id.tv_coinCount);
		tv_todayCoin = findViewById(R.id.tv_todayCoin);
		tv_lishiCoin = findViewById(R.id.tv_lishiCoin);
		tv_tixian = findViewById(R.id.tv_tixian);
		tl_huantuijian = findViewById(R.id.tl_huantuijian);
		rl_huanyubi = findViewById(R.id.rl_huanyubi);
		rlc_coinType = findViewById(R.id.rlc_coinType);

		tv_jbmx = findViewById(R.id.tv_jbmx);
		tv_ybmx = findViewById(R.id.tv_ybmx);
		tv_tjpmx = findViewById(R.id.tv_tjpmx);

		tv_jbmx.setOnClickListener(this);
		tv_ybmx.setOnClickListener(this);
		tv_tjpmx.setOnClickListener(this);
		tl_huantuijian.setOnClickListener(this);
		rl_huanyubi.setOnClickListener(this);


		// Tells RecyclerView that adapter changes will not resize the list view itself.
		rlc_coinType.setHasFixedSize(true);
		rlc_coinType.setLayoutManager(new LinearLayoutManager(mContext));
		tv_tixian.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ybmx:
				// The selected tab's text turns #ff333333 and the other two turn #cccccc. Both
				// exchange tabs fetch the same getJl_gold data and differ only in switchType.
				switchType = "1";
				tv_tjpmx.setTextColor(Color.parseColor("#cccccc"));
				tv_ybmx.setTextColor(Color.parseColor("#ff333333"));
				tv_jbmx.setTextColor(Color.parseColor("#cccccc"));
				presenter.getJl_gold(uid);
				break;
			case R.id.tv_tjpmx:
				switchType = "2";
				tv_tjpmx.setTextColor(Color.parseColor("#ff333333"));
				tv_ybmx.setTextColor(Color.parseColor("#cccccc"));
				tv_jbmx.setTextColor(Color.parseColor("#cccccc"));
				presenter.getJl_gold(uid);
				break;
			case R.id.tv_jbmx:
				// The earnings tab leaves switchType unchanged and reloads gold_lst, which shows
				// credited records.
				tv_tjpmx.setTextColor(Color.parseColor("#cccccc"));
				tv_ybmx.setTextColor(Color.parseColor("#cccccc"));
				tv_jbmx.setTextColor(Color.parseColor("#ff333333"));
				presenter.gold_lst(uid);
				break;
			case R.id.rl_huanyubi:
				type = "1";
				showHuanpiao();
				break;
			case R.id.tl_huantuijian:
				type = "2";
				showHuanpiao();
				break;
			case R.id.iv_addTicket: {
				// Increments only while the count is below gold_value / 100 (integer division);
				// with 350 gold that limit is 3. Each step takes 100 off the coin label and adds 1
				// to the count, and an empty field is ignored.
				String count = tv_ticketCount.getText().toString().trim();
				if (!"".equals(count)) {
					if (Integer.parseInt(count) >= goldCoinModel.getData().getGold_value() / 100) {
						return;
					}
					String coins = tv_coinCount1.getText().toString();
					tv_coinCount1.setText(String.valueOf(Integer.parseInt(coins) - 100));
					tv_ticketCount.setText(String.valueOf(Integer.parseInt(count) + 1));
				}
				break;
			}
			case R.id.iv_minusTicket: {
				// Stops at 1, so this button never takes the count below one. Each step gives 100
				// back to the coin label.
				String count = tv_ticketCount.getText().toString().trim();
				if (!"".equals(count)) {
					if (Integer.parseInt(count) <= 1) {
						return;
					}
					String coins = tv_coinCount1.getText().toString();
					tv_coinCount1.setText(String.valueOf(Integer.parseInt(coins) + 100));
					tv_ticketCount.setText(String.valueOf(Integer.parseInt(count) - 1));
				}
				break;
			}
			case R.id.tv_duihuan:
				// The dialog is closed before the request, and the count is sent as typed text
				// together with uid and type.
				if (duihuanDialog != null) {
					duihuanDialog.dismiss();
				}
				presenter.getConversion(uid, type, tv_ticketCount.getText().toString());
				break;
			case R.id.tv_tixian:
				// Passes the balance as shown in tv_coinCount, so it reflects the last gold_sum
				// reply.
				Intent intent = new Intent(mContext, CashOutActivity.class);
				intent.putExtra("uid", uid + "");
				intent.putExtra("money", tv_coinCount.getText().toString().trim());
				intent.putExtra("number",number);
				startActivity(intent);
				break;
			case R.id.tv_cancelDialog:
				if (duihuanDialog != null) {
					duihuanDialog.dismiss();
				}
				break;
		}

	}

	private void showHuanpiao() {
		// A new dialog view is inflated on every call, and the fields rebound below make later
		// clicks refer to this dialog.
		View view = getLayoutInflater().inflate(R.layout.dialog_htjp, null);
		iv_minusTicket = view.findViewById(R.id.iv_minusTicket);
		iv_addTicket = view.findViewById(R.id.iv_addTicket);
		tv_ticketCount = view.findViewById(R.id.tv_ticketCount);

		iv_minusTicket.setOnClickListener(this);
		iv_addTicket.setOnClickListener(this);
		tv_coinCount1 = view.findViewById(R.id.tv_coinCount1);
		// The coin label starts at the full balance and moves by 100 on each stepper click.
		tv_coinCount1.setText(goldCoinModel.getData().getGold_value() + "");
		duihuanDialog = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
		duihuanDialog.setCancelable(true);
		duihuanDialog.show();

		tv_ticketCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clamps typed values to gold_value / 100; with 350 gold, typing 7 becomes 3. The
				// setText call re-enters this watcher, but 3 is not above 3, so it stops after one
				// round. Empty text is skipped, so clearing the field does not reach
				// Integer.parseInt.
				if (!"".equals(String.valueOf(s))) {
					if (Integer.parseInt(String.valueOf(s)) > goldCoinModel.getData().getGold_value() / 100) {
						tv_ticketCount.setText(String.valueOf(goldCoinModel.getData().getGold_value() / 100));
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		TextView tv_cancelDialog = view.findViewById(R.id.tv_cancelDialog);
		TextView tv_duihuan = view.findViewById(R.id.tv_duihuan);
		// Both dialog buttons route to the shared onClick, keyed by view id.
		tv_duihuan.setOnClickListener(this);
		tv_cancelDialog.setOnClickListener(this);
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
	public void gold_sum(GoldCoinModel model) {
		// Stored for the exchange dialog, which reads gold_value for its cap and its starting
		// label.
		goldCoinModel = model;
		tv_coinCount.setText(String.valueOf(model.getData().getGold_value()));
		tv_todayCoin.setText(String.valueOf(model.getData().getGold_day()));
		tv_lishiCoin.setText(String.valueOf(model.getData().getGold_history()));
	}

	@Override
	public void getConversion(Object result) {
		// Success is detected only by the reply's text containing 成功. Any other reply leaves the
		// screen unchanged and shows no message.
		if (result.toString().contains("成功")) {
			View view = getLayoutInflater().inflate(R.layout.dialog_dh_success, null);
			// Reuses duihuanDialog for the success dialog, then refreshes the balance so the
			// header reflects the spent gold.
			duihuanDialog = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
			duihuanDialog.setCancelable(true);
			duihuanDialog.show();
			presenter.gold_sum(uid);
		}
	}

	List<JlGoldModel.DataBean> yubiList = new ArrayList<>();
	List<JlGoldModel.DataBean> tuijianpiao = new ArrayList<>();

	@Override
	public void getJl_gold(JlGoldModel jlGoldModel) {
		// Both lists are cleared first so repeated tab taps do not append duplicate records.
		yubiList.clear();
		tuijianpiao.clear();
		for (JlGoldModel.DataBean dataBean : jlGoldModel.getData()) {
			// Type 1 records go to yubiList, and every other type, not just 2, goes to
			// tuijianpiao.
			if (dataBean.getType() == 1) {
				yubiList.add(dataBean);
			} else {
				tuijianpiao.add(dataBean);
			}
		}
		SlimAdapter adapter = SlimAdapter.create();
		// Only "1" picks yubiList; "2" and the initial empty value both fall through to
		// tuijianpiao.
		if (switchType.equals("1")) {
			adapter.register(R.layout.item_coin, new SlimInjector<JlGoldModel.DataBean>() {
				@Override
				public void onInject(JlGoldModel.DataBean data, IViewInjector injector) {
					injector.text(R.id.tv_jiangli_shuoming, "成功兑换" + data.getSum() + "个御币");
					injector.text(R.id.tv_date, data.getTime());
					// Exchange records show spent gold with a minus sign, while gold_lst shows
					// earnings with a plus.
					injector.text(R.id.tv_addGoldCoin, "-" + data.getGold() + "金币");

				}

			}).updateData(yubiList).attachTo(rlc_coinType);
			rlc_coinType.setAdapter(adapter);
		} else {
			adapter.register(R.layout.item_coin, new SlimInjector<JlGoldModel.DataBean>() {
				@Override
				public void onInject(JlGoldModel.DataBean data, IViewInjector injector) {
					injector.text(R.id.tv_jiangli_shuoming, "成功兑换" + data.getSum() + "个推荐票");
					injector.text(R.id.tv_date, data.getTime());
					injector.text(R.id.tv_addGoldCoin, "-" + data.getGold() + "金币");

				}

			}).updateData(tuijianpiao).attachTo(rlc_coinType);
			rlc_coinType.setAdapter(adapter);
		}
	}

	@Override
	public void gold_lst(GoldMingxiModel bean) {
		// A new adapter replaces whatever the exchange tabs last attached, so this list is what
		// both the earnings tab and onResume show.
		SlimAdapter adapter = SlimAdapter.create();
		adapter.register(R.layout.item_coin, new SlimInjector<GoldMingxiModel.DataBean>() {
			@Override
			public void onInject(GoldMingxiModel.DataBean data, IViewInjector injector) {
				injector.text(R.id.tv_jiangli_shuoming, data.getGold_content() + "");
				injector.text(R.id.tv_date, data.getTime());
				injector.text(R.id.tv_addGoldCoin, "+" + data.getGold() + "金币");

			}

		})
				.updateData(bean.getData())
				.attachTo(rlc_coinType);
		rlc_coinType.setAdapter(adapter);
	}
}
