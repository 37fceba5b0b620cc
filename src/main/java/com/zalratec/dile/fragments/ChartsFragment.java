/*
 * Shows one ranking list. The four strings given to the constructor go unchanged to
 * presenter.getTopIndex once the activity is created. getChartsSuccess then binds every ListBean
 * of the response to an item_charts row, and a tap on a row opens that book when the user is
 * logged in, or the login page otherwise. There is no refresh, so one request is made each time
 * the activity is created.
 */
package com.zalratec.dile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.ChartsModel;
import com.t550211788.dile.mvp.presenter.charts.ChartsPresenter;
import com.t550211788.dile.mvp.view.charts.IChartsView;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.LoginActivity;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Constructor takes arguments, which Android will not call when recreating the fragment: it keeps
 * them in the fragment's arguments too, and onCreate takes them back from there; the lint warning
 * is suppressed.
 */
@SuppressLint("ValidFragment")
public class ChartsFragment extends BaseFragment<IChartsView, ChartsPresenter> implements IChartsView {
    private RecyclerView rlv_charts;
    private String nannv;
    private String type;
    private String page;
    private String time;


    /** The system recreates the fragment with this constructor. */
    public ChartsFragment() {
    }

    /**
     * The four strings are passed unchanged to getTopIndex; the arguments keep them for a
     * recreated fragment.
     */
    public ChartsFragment(String nannv, String type, String page, String time) {
        this.nannv = nannv;
        this.type = type;
        this.page = page;
        this.time = time;
        Bundle arguments = new Bundle();
        arguments.putString("nannv", nannv);
        arguments.putString("type", type);
        arguments.putString("page", page);
        arguments.putString("time", time);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values the four-argument constructor stored; arguments survive recreation
        // but fields do not, so this restores them. The fragment must have been created through
        // that constructor, because getArguments() is otherwise null.
        nannv = getArguments().getString("nannv");
        type = getArguments().getString("type");
        page = getArguments().getString("page");
        time = getArguments().getString("time");
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Issued once per activity creation; nothing else in this class repeats the request.
        presenter.getTopIndex(nannv, type, page, time);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charts, container, false);
    }

    @Override
    public ChartsPresenter initPresenter() {
        return new ChartsPresenter();
    }

    @Override
    public void initComponent() {
        // Only the layout manager is set here; the adapter is attached when data arrives.
        rlv_charts = getView().findViewById(R.id.rlv_charts);
        rlv_charts.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public int contentView() {
        return R.layout.fragment_charts;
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
    public void getChartsSuccess(final ChartsModel chartsModel) {
        // A new adapter is built for each response, so every result replaces the whole list
        // instead of adding to it.
        SlimAdapter adapter = SlimAdapter.create();
        adapter
                .register(R.layout.item_charts, new SlimInjector<ChartsModel.ListBean>() {
                    @Override
                    public void onInject(final ChartsModel.ListBean data, IViewInjector injector) {
                        ImageView iv_chartBookCover = injector.findViewById(R.id.iv_chartBookCover);
                        injector.text(R.id.tv_chartBookName, data.getAlbum_name());
                        injector.text(R.id.tv_chartsBookContent, data.getAlbum_info());
                        injector.text(R.id.tv_userName, data.getAuthor());
                        // The cover is loaded with the activity as the Glide context.
                        Glide.with(getActivity()).load(data.getImg()).into(iv_chartBookCover);
                        injector.clicked(R.id.rl_charts, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Login is checked at tap time, so after the user logs in, rows
                                // open books without a reload.
                                if(App.isLogin){
                                    Intent intent = new Intent(getActivity(), BookContentActivity.class);
                                    // The album and uid are passed as strings.
                                    intent.putExtra("album", "" + data.getAlbum_id());
                                    intent.putExtra("uid", "" + data.getUid());
                                    startActivity(intent);
                                }else {
                                    //去登录或注册页面
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }

                            }
                        });

                    }
                }).updateData(chartsModel.getList())
                .attachTo(rlv_charts);
        rlv_charts.setAdapter(adapter);
    }

    @Override
    public void toast(String msg) {

        toastShort(msg);
    }
}
