/*
 * Shows a VIP page: a list with a title row followed by VIP books. onActivityCreated asks the
 * presenter for data through vipIndex. getVipBookSuccess, given a VipBookModel, appends its books
 * to dataList after the title and builds a SlimAdapter that picks a row layout by item class. The
 * title row's subscribe button opens OpenVipActivity, and a book row opens BookContentActivity
 * with that book's ids. getVipBookSuccess relies on initComponent having put the title into
 * dataList and found recyclerView.
 */
package com.zalratec.dile.fragments;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.VipBookModel;
import com.t550211788.dile.mvp.presenter.vip.VipPresenter;
import com.t550211788.dile.mvp.view.vip.IVipView;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.OpenVipActivity;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * VIP
 */
public class VipFragment extends BaseFragment<IVipView, VipPresenter> implements IVipView, View.OnClickListener {

    private View v;
    private SmartRefreshLayout refreshLayout;
    private ImageView iv_vip_banner;
    private RecyclerView recyclerView;
    /**
     * Mixed list: a String becomes the title row and a VipBookModel.ListBean becomes a book row,
     * matched by the injectors registered in getVipBookSuccess.
     */
    private List<Object> dataList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.vipIndex();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip, container, false);
    }

    @Override
    public VipPresenter initPresenter() {
        return new VipPresenter();
    }

    @Override
    public void initComponent() {
        View view = getView();
        // The title row goes first. A view made again starts from it, without the rows of the
        // earlier view.
        dataList.clear();
        dataList.add("新书上架");
        recyclerView = view.findViewById(R.id.recycler);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        iv_vip_banner = view.findViewById(R.id.iv_vip_banner);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//listview效果
        // The list reports a fixed size, and with nested scrolling off it leaves scrolling to the
        // parent layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void getVipBookSuccess(VipBookModel model) {
        // With a null model or null list nothing changes. No adapter is set before this point, so
        // even the title row stays hidden until a reply with a list arrives.
        if (model != null) {
            if (model.getList() == null)
                return;
            System.out.println("获取书籍成功" + model.getList().size());

            SlimAdapter vipBookAdapter = SlimAdapter.create();
            // Books go after what dataList already holds. Only initComponent resets it, so a
            // second reply adds its books after those of the first.
            dataList.addAll(model.getList());
            // The title injector leaves the String's text unused and only wires the subscribe
            // button.
            vipBookAdapter.register(R.layout.item_book_title_vip, new SlimInjector<String>() {
                @Override
                public void onInject(String bookTitle, IViewInjector injector) {
                    injector.clicked(R.id.tv_dingyue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), OpenVipActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            });
            vipBookAdapter.register(R.layout.item_vipbook, new SlimInjector<VipBookModel.ListBean>() {
                @Override
                public void onInject(final VipBookModel.ListBean vipBookBean, IViewInjector injector) {
                    ImageView iv_bookIcon = injector.findViewById(R.id.iv_bookIcon);
                    TextView tv_bookName = injector.findViewById(R.id.tv_bookName);
                    TextView tv_bookContent = injector.findViewById(R.id.tv_bookContent);
                    LinearLayout ll_bookTag = injector.findViewById(R.id.ll_bookTag);
                    // Cover, name and summary come from the book; a tap passes its album and uid
                    // ids as String extras.
                    Glide.with(getActivity()).load(vipBookBean.getImg()).into(iv_bookIcon);
                    tv_bookName.setText(vipBookBean.getAlbum_name());
                    tv_bookContent.setText(vipBookBean.getAlbum_info());
                    injector.clicked(R.id.rl_bookItem, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), BookContentActivity.class);
                            intent.putExtra("album", "" + vipBookBean.getAlbum_id());
                            intent.putExtra("uid", "" + vipBookBean.getUid());
                            startActivity(intent);
                        }
                    });

                }
            });
            // updateData fills the adapter with dataList, and attachTo puts the adapter on
            // recyclerView.
            vipBookAdapter.updateData(dataList).attachTo(recyclerView);
            recyclerView.setAdapter(vipBookAdapter);
        }

    }


    @Override
    public int contentView() {
        return R.layout.fragment_vip;
    }

    @Override
    public void toast(String msg) {

    }
}
