/*
 * Shows a leaderboard screen: a vertical menu of eight fixed chart names and a content area that
 * always holds one ChartsFragment. Any change, whether picking a chart or switching between the
 * two gender tabs, replaces that fragment with a new one. The new fragment is built from nannv,
 * the chart name, "1" and the current time in milliseconds. The selected chart name is kept in
 * type, which the menu binding updates, so a gender switch reloads the same chart.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.zalratec.dile.fragments.ChartsFragment;
import com.t550211788.dile.mvp.entity.ChartsMenuBean;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ChartsActivity extends FragmentActivity implements View.OnClickListener {
    private FrameLayout fl_chartsContent;
    private TextView tv_switchNan;
    private TextView tv_switchNv;
    private RecyclerView rlv_chartsMenu;
    private List<ChartsMenuBean> chartsType = new ArrayList<>();
    private Context mContext = ChartsActivity.this;
    private FragmentManager manager;
    /**
     * Incremented on every onInject call and stored as the row view's tag: it counts binds over
     * the activity's life.
     */
    private int bindCount = 0;
    /**
     * Either 1 or 2, set by the two switch buttons and passed to ChartsFragment as a string.
     */
    private int nannv = 1;
    /**
     * Text of the selected menu item, written whenever that item is bound; it stays empty until
     * the first bind.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        // initView must run first because initData attaches to rlv_chartsMenu. initFragment uses
        // manager and chartsType.get(0), which initData fills.
        initView();
        initData();
        initFragment();

    }

    private void initFragment() {
        // Loads the first chart, the one initData marks as selected, with the default nannv of 1.
        manager.beginTransaction().replace(R.id.fl_chartsContent, new ChartsFragment(String.valueOf(nannv),chartsType.get(0).getText(),"1",System.currentTimeMillis()+"")).commit();
    }

    private void initData() {
        // Only the first entry starts selected; the adapter's color and type logic expects exactly
        // one flag to be true.
        chartsType.add(new ChartsMenuBean("畅销榜", true));
        chartsType.add(new ChartsMenuBean("点击榜", false));
        chartsType.add(new ChartsMenuBean("人气榜", false));
        chartsType.add(new ChartsMenuBean("推荐榜", false));
        chartsType.add(new ChartsMenuBean("更新榜", false));
        chartsType.add(new ChartsMenuBean("新书榜", false));
        chartsType.add(new ChartsMenuBean("打赏榜", false));
        chartsType.add(new ChartsMenuBean("财神榜", false));
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_charts_menu, new SlimInjector<ChartsMenuBean>() {
            @Override
            public void onInject(final ChartsMenuBean data, IViewInjector injector) {
                bindCount++;
                final TextView tv_chartsMenu = injector.findViewById(R.id.tv_chartsMenu);
                tv_chartsMenu.setTag(bindCount);
                tv_chartsMenu.setText(data.getText() + "");
                if (data.isSelect()) {
                    tv_chartsMenu.setTextColor(Color.parseColor("#fff4690c"));
                    type = data.getText();
                } else {
                    tv_chartsMenu.setTextColor(Color.parseColor("#666666"));
                }
                tv_chartsMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears all flags, selects the tapped item and rebinds, which recolors
                        // the rows and updates type before the new fragment is built.
                        clearColor(chartsType);
                        data.setSelect(true);
                        adapter.notifyDataSetChanged();
                        //绑定对应的分类数据
                        manager.beginTransaction().replace(R.id.fl_chartsContent, new ChartsFragment(String.valueOf(nannv), data.getText(), "1",System.currentTimeMillis()+"")).commit();
                    }
                });

            }

            private void clearColor(List<ChartsMenuBean> chartsType) {
                for (ChartsMenuBean chartsMenuBean : chartsType) {
                    chartsMenuBean.setSelect(false);
                }
            }
        }).attachTo(rlv_chartsMenu).updateData(chartsType);
        rlv_chartsMenu.setAdapter(adapter);
    }

    private void initView() {
        fl_chartsContent = findViewById(R.id.fl_chartsContent);
        tv_switchNan = findViewById(R.id.tv_switchNan);
        tv_switchNv = findViewById(R.id.tv_switchNv);
        rlv_chartsMenu = findViewById(R.id.rlv_chartsMenu);
        rlv_chartsMenu.setLayoutManager(new LinearLayoutManager(mContext));
        tv_switchNan.setOnClickListener(this);
        tv_switchNv.setOnClickListener(this);
        manager = getSupportFragmentManager();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switchNan:
                // Only nannv and the two tab colors change; the chart in type is kept, and the
                // fragment is replaced to load it for the other gender.
                nannv = 1;
                tv_switchNan.setTextColor(Color.parseColor("#F4690C"));
                tv_switchNv.setTextColor(Color.parseColor("#333333"));
                manager.beginTransaction().replace(R.id.fl_chartsContent, new ChartsFragment(String.valueOf(nannv),type,"1",System.currentTimeMillis()+"")).commit();
                break;
            case R.id.tv_switchNv:
                nannv = 2;
                tv_switchNan.setTextColor(Color.parseColor("#333333"));
                tv_switchNv.setTextColor(Color.parseColor("#F4690C"));
                manager.beginTransaction().replace(R.id.fl_chartsContent, new ChartsFragment(String.valueOf(nannv),type,"1",System.currentTimeMillis()+"")).commit();
                break;
        }
    }
}
