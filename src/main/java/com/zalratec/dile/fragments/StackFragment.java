/*
 * Shows a four-column grid of books filtered by three tag rows and paged through StackPresenter,
 * plus a collapsed summary row naming the current picks. loadData reads the selected position in
 * each filter row, maps it to that CateBean's id and sends the ids with page to
 * presenter.index_stack. index_stack then clears or extends data according to type, advances page
 * and may rebuild lxCates from the reply. type and page are the state those two methods share, and
 * loadData needs the tag views found by initComponent first. Tag taps reload from page 1; book
 * taps open BookContentActivity, or LoginActivity when App.isLogin is false.
 */
package com.zalratec.dile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.t550211788.dile.R;
import com.t550211788.dile.adapter.BookItemAdapter;
import com.t550211788.dile.adapter.BookMultipleItem;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.CateBean;
import com.t550211788.dile.mvp.entity.CateListBean;
import com.t550211788.dile.mvp.presenter.stack.StackPresenter;
import com.t550211788.dile.mvp.view.stack.StackView;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.Constants;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部书库
 */
public class StackFragment extends BaseFragment<StackView, StackPresenter> implements StackView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * 默认页
     */
    private int page = 1;
    private BookItemAdapter itemAdapter;
    /**
     * Backs itemAdapter and is also read by position in the span lookup, so index_stack edits this
     * same list in place rather than replacing it.
     */
    private List<BookMultipleItem> data = new ArrayList<>();

    View v;
    /**
     * Holds the three filter rows; it is hidden whenever the summary row showTFL is shown, and
     * shown whenever showTFL is hidden.
     */
    private View subTagCL;
    private TagFlowLayout pdTFL;
    private TagFlowLayout lxTFL;
    private TagFlowLayout ztTFL;
    private ImageView showIV;
    private TagFlowLayout showTFL;
    /**
     * First filter row. A tag's position is its index here, and its id is what loadData sends
     * first: 全部 0, 男生 1, 女生 2, 漫画 33. Index 0 is the default choice.
     */
    private List<CateBean> pdCates = new ArrayList<CateBean>() {
        {
            CateBean bean = new CateBean();
            bean.setCate_name("全部");
            bean.setId(0);
            add(bean);
            CateBean bean1 = new CateBean();
            bean1.setCate_name("男生");
            bean1.setId(1);
            add(bean1);
            CateBean bean2 = new CateBean();
            bean2.setCate_name("女生");
            bean2.setId(2);
            add(bean2);
            CateBean bean3 = new CateBean();
            bean3.setCate_name("漫画");
            bean3.setId(33);
            add(bean3);
        }
    };
    /**
     * Second filter row. It starts with only 全部 (id 0); index_stack replaces everything after it
     * with categories from the reply and keeps 全部 at index 0, so selecting position 0 stays valid.
     */
    private List<CateBean> lxCates = new ArrayList<CateBean>() {
        {
            CateBean bean = new CateBean();
            bean.setCate_name("全部");
            bean.setId(0);
            add(bean);
        }
    };
    /**
     * Third filter row, with ids 0, 1 and 2, sent third by loadData.
     */
    private List<CateBean> ztCates = new ArrayList<CateBean>() {
        {
            CateBean bean = new CateBean();
            bean.setCate_name("全部");
            bean.setId(0);
            add(bean);
            CateBean bean1 = new CateBean();
            bean1.setCate_name("连载中");
            bean1.setId(1);
            add(bean1);
            CateBean bean2 = new CateBean();
            bean2.setCate_name("已完结");
            bean2.setId(2);
            add(bean2);
        }
    };

    /**
     * One entry per filter row, in the order first, second, third. The tag click listener
     * overwrites each name with that row's current choice; no ids are set because loadData reads
     * the filter lists, never these entries.
     */
    private List<CateBean> showCates = new ArrayList<CateBean>() {
        {
            CateBean bean = new CateBean();
            bean.setCate_name("全部");
            CateBean bean1 = new CateBean();
            bean1.setCate_name("全部");
            CateBean bean2 = new CateBean();
            bean2.setCate_name("全部");
            add(bean);
            add(bean1);
            add(bean2);
        }
    };

    /**
     * Set by loadData before each request and read back by index_stack when the reply comes.
     */
    Constants.LoadDataType type;
    @Override
    public StackPresenter initPresenter() {
        return new StackPresenter();
    }

    @Override
    public void initComponent() {
        v = getView();
        recyclerView = v.findViewById(R.id.recycler);
        subTagCL = v.findViewById(R.id.cl_tags);
        pdTFL = v.findViewById(R.id.tfl_pd);
        lxTFL = v.findViewById(R.id.tfl_lx);
        ztTFL = v.findViewById(R.id.tfl_zt);
        showTFL = v.findViewById(R.id.tfl_all);
        // The summary row starts INVISIBLE, the exact state the arrow click tests; starting it
        // GONE would send the first tap into the else branch.
        showTFL.setVisibility(View.INVISIBLE);
        refreshLayout = v.findViewById(R.id.smart_refresh);
        showIV = v.findViewById(R.id.iv_show);

        showIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps between the three filter rows and the one-line summary, and flips the
                // arrow image to match.
                if (showTFL.getVisibility() == View.INVISIBLE) {
                    subTagCL.setVisibility(View.GONE);
                    showTFL.setVisibility(View.VISIBLE);
                    showIV.setImageResource(R.drawable.arrow_bottom_new);
                } else {
                    subTagCL.setVisibility(View.VISIBLE);
                    showTFL.setVisibility(View.INVISIBLE);
                    showIV.setImageResource(R.drawable.arrow_top_new);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData(Constants.LoadDataType.LOADMORE);
                // The footer is closed 3000 ms later on a timer, not when index_stack runs; the
                // header below is closed the same way.
                refreshlayout.finishLoadMore(3000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(Constants.LoadDataType.UPDATE);
                refreshlayout.finishRefresh(3000);
            }
        });


        itemAdapter = new BookItemAdapter(data);
        // Four spans per row; how many of them an item takes comes from its own getSpanSize
        // through the lookup below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        itemAdapter.bindToRecyclerView(recyclerView);
        itemAdapter.setEmptyView(R.layout.view_empty);
        itemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Guests go to login instead of the book page. The cast holds for items built in
                // index_stack, which wraps a Book in each one.
                if (App.isLogin) {
                    BookMultipleItem item = itemAdapter.getData().get(pos);
                    Book book = (Book) item.getContent();
                    Intent intent = new Intent(getContext(), BookContentActivity.class);
                    // Both ids are passed as String extras under the keys album and uid.
                    intent.putExtra("album", "" + book.getAlbum_id());
                    intent.putExtra("uid", "" + book.getUid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        // The four tag adapters differ only in their list; each draws a tag as a TextView showing
        // the CateBean's name. lxCates and showCates are edited in place later, and each edit is
        // followed by notifyDataChanged on these adapters.
        TagAdapter pdAdapter = new TagAdapter<CateBean>(pdCates) {
            @Override
            public View getView(FlowLayout parent, int position, CateBean cateBean) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.textview_book_stack_tag, null);
                tv.setText(cateBean.getCate_name());
                return tv;
            }
        };
        TagAdapter lxAdapter = new TagAdapter<CateBean>(lxCates) {
            @Override
            public View getView(FlowLayout parent, int position, CateBean cateBean) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.textview_book_stack_tag, null);
                tv.setText(cateBean.getCate_name());
                return tv;
            }
        };
        TagAdapter ztAdapter = new TagAdapter<CateBean>(ztCates) {
            @Override
            public View getView(FlowLayout parent, int position, CateBean cateBean) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.textview_book_stack_tag, null);
                tv.setText(cateBean.getCate_name());
                return tv;
            }
        };
        TagAdapter showAdapter = new TagAdapter<CateBean>(showCates) {
            @Override
            public View getView(FlowLayout parent, int position, CateBean cateBean) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.textview_book_stack_tag, null);
                tv.setText(cateBean.getCate_name());
                return tv;
            }
        };
        pdTFL.setAdapter(pdAdapter);
        lxTFL.setAdapter(lxAdapter);
        ztTFL.setAdapter(ztAdapter);
        showTFL.setAdapter(showAdapter);

        // Each filter row starts on position 0, 全部, so the first load sends ids 0, 0, 0; the
        // summary row marks all three of its tags as selected.
        pdAdapter.setSelectedList(0);
        lxAdapter.setSelectedList(0);
        ztAdapter.setSelectedList(0);
        showAdapter.setSelectedList(0, 1, 2);

        for (int i = 0; i < showCates.size(); i++) {
            showAdapter.setSelected(i, showCates.get(i));
        }


        // One listener serves all four rows, so the checks below run after a tap on any of them.
        TagFlowLayout.OnTagClickListener listener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // If a tap cleared a row's choice, position 0 is selected again, so every filter
                // row keeps one selected tag for loadData and for the summary names below.
                if (pdTFL.getSelectedList().size() < 1) {
                    pdAdapter.setSelectedList(0);
                }
                if (lxTFL.getSelectedList().size() < 1) {
                    lxAdapter.setSelectedList(0);
                }
                if (ztTFL.getSelectedList().size() < 1) {
                    ztAdapter.setSelectedList(0);
                }

                // The summary row must keep all three tags selected; a tap that unselected one
                // restores them.
                if (showTFL.getSelectedList().size() < 3) {
                    showAdapter.setSelectedList(0, 1, 2);
                }
                // Summary taps only repair the selection; taps on a filter row reload from page 1
                // with the new ids.
                if (parent != showTFL) {
                    loadData(Constants.LoadDataType.UPDATE);
                }
                // Copies each row's chosen name into the summary. For example, tapping 女生
                // (position 2) in the first row sets showCates entry 0 to 女生, and
                // notifyDataChanged then redraws the summary tags.
                for (Integer integer : pdTFL.getSelectedList()) {
                    showCates.get(0).setCate_name(pdCates.get(integer).getCate_name());
                }
                for (Integer integer : lxTFL.getSelectedList()) {
                    showCates.get(1).setCate_name(lxCates.get(integer).getCate_name());
                }
                for (Integer integer : ztTFL.getSelectedList()) {
                    showCates.get(2).setCate_name(ztCates.get(integer).getCate_name());
                }
                showAdapter.notifyDataChanged();
                return true;
            }
        };
        pdTFL.setOnTagClickListener(listener);
        lxTFL.setOnTagClickListener(listener);
        ztTFL.setOnTagClickListener(listener);
        showTFL.setOnTagClickListener(listener);
    }


    @Override
    public void index_stack(CateListBean listBean) {
        // Only the reply to the newest request comes here (the presenter drops the others), so
        // type and page are still those of that request. UPDATE replaces the list. LOADMORE
        // appends to it.
        if (type == Constants.LoadDataType.UPDATE)
            data.clear();
        // A null reply leaves page as it was, but an UPDATE has already cleared data, so the grid
        // falls to the empty view after the notify below.
        if (listBean != null) {
            // page is the next page to ask for: UPDATE sets it to 1, the reply makes it 2, and a
            // LOADMORE then requests page 2 and makes it 3.
            page++;
            if (listBean.getCate_list() != null && listBean.getCate_list().size() > 0) {
                // Rebuilds the second row only when the reply's category count differs from
                // lxCates minus its 全部 entry. At start lxCates has 1 entry, so a reply with 5
                // categories gives 0 != 5 and lxCates grows to 6. A reply list of equal length is
                // kept as is.
                if (lxCates.size() - 1 != listBean.getCate_list().size()) {
                    lxCates.clear();
                    CateBean bean = new CateBean();
                    bean.setCate_name("全部");
                    bean.setId(0);
                    lxCates.add(bean);
                    lxCates.addAll(listBean.getCate_list());
                    lxTFL.getAdapter().notifyDataChanged();
                }
            }
            if (listBean.getList() != null && listBean.getList().size() > 0) {
                for (Book book : listBean.getList()) {
                    // Each book becomes one grid item, and its content is the Book that the item
                    // click listener casts back.
                    BookMultipleItem item = new BookMultipleItem(9, 4, book);
                    data.add(item);
                }
            }

        }
        // Runs even when nothing was added, so a cleared list is redrawn too.
        itemAdapter.notifyDataSetChanged();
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
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stack, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with every filter on position 0 and page 1.
        loadData(Constants.LoadDataType.UPDATE);
    }

    /**
     * 加载数据
     */
    private void loadData(Constants.LoadDataType loadDataType) {
        type = loadDataType;
        // UPDATE restarts at page 1; LOADMORE keeps the page that index_stack advanced after the
        // last reply.
        if (type == Constants.LoadDataType.UPDATE)
            page = 1;
        int pd = 0;
        int lx = 0;
        int zt = 0;
        // Each loop keeps the id of the last selected position, and a row with nothing selected
        // sends 0. Example: first row on 漫画 (position 3), second on 全部, third on 已完结 (position 2)
        // gives pd 33, lx 0, zt 2.
        for (Integer integer : pdTFL.getSelectedList()) {
            pd = pdCates.get(integer).getId();
        }
        for (Integer integer : lxTFL.getSelectedList()) {
            lx = lxCates.get(integer).getId();
        }
        for (Integer integer : ztTFL.getSelectedList()) {
            zt = ztCates.get(integer).getId();
        }
        // For the example above, an UPDATE makes this presenter.index_stack(33, 0, 2, 1).
        presenter.index_stack(pd, lx, zt, page);
    }

    @Override
    public int contentView() {
        return R.layout.fragment_stack;
    }
}
