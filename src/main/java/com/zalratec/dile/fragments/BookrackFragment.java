/*
 * Shows the user's bookshelf page in a four-column grid: a header with one book and the sign-in or
 * task status, a "my bookshelf" section of up to eight books, and a recommended section. Every
 * load goes through presenter.user_collection("1"), which is called when the activity is created,
 * on each visibility hint, on pull to refresh and after a successful sign-in. getBookRackSuccess
 * then rebuilds the shared data list that both the adapter and the span lookup read. The last
 * successful response is kept in collectionBean for the click handlers.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.adapter.BookItemAdapter;
import com.t550211788.dile.adapter.BookMultipleItem;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.presenter.bookrack.BookRackPresenter;
import com.t550211788.dile.mvp.view.bookrack.IBookRack;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.nqu.MyStackActivity;
import com.t550211788.dile.nqu.MyTaskActivity;
import com.t550211788.dile.nqu.SearchActivity;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.Tool;
import com.t550211788.dile.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookrackFragment extends BaseFragment<IBookRack, BookRackPresenter> implements View.OnClickListener, IBookRack {
    private View v;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BookItemAdapter mAdapter;//主适配器
    private List<BookMultipleItem> data = new ArrayList<>();
    private ProgressBar progressBar;
    private View headerView;//顶部头
    /**
     * Not reset between loads, so if a new response has neither sign_info nor a recommended list,
     * the header keeps the previous book.
     */
    private Book titleBook = null;//顶部头中得书得记录
    /**
     * Last successful response; it stays null until one arrives, and the header and sign button
     * clicks read it.
     */
    private CollectionBean collectionBean = null;
    TextView taskTv;
    /**
     * Both views are kept so getBookRackSuccess can update the header's status line and sign
     * button long after the header was inflated.
     */
    TextView signTv;

    public BookrackFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_bookrack, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; every call in this class passes the same "1" argument unchanged.
        presenter.user_collection("1");
    }

    /**
     * The pager calls this both when the fragment is shown and when it is hidden, and the flag is
     * not checked, so both cases reload. presenter can still be null if the hint arrives before
     * the fragment is set up, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("fragment可见");
        if (presenter != null)
            presenter.user_collection("1");
    }

    @Override
    public BookRackPresenter initPresenter() {
        return new BookRackPresenter();
    }

    @Override
    public void initComponent() {
        // Reads getView(), so this must run after onCreateView has returned the inflated layout.
        v = getView();
        v.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = v.findViewById(R.id.recycler);
        // Four spans per row: section titles take all four and books take one each, so four books
        // fill a row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        mAdapter = new BookItemAdapter(data);

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item carries its own span size; for example, a title built as
                // BookMultipleItem(5, 4, map) spans the full row.
                return data.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);


        // Inflated without a parent and added as an adapter header; its clicks go to this
        // fragment's onClick.
        headerView = View.inflate(getActivity(), R.layout.view_book_rack_header, null);
        headerView.findViewById(R.id.tv_sign).setOnClickListener(this);
        headerView.findViewById(R.id.cl_top).setOnClickListener(this);
        taskTv = headerView.findViewById(R.id.tv_task);
        signTv = headerView.findViewById(R.id.tv_sign);
        mAdapter.addHeaderView(headerView);

        // The adapter shows this whenever data is empty, and getBookRackSuccess leaves data empty
        // when there is nothing to show.
        View emptyView = View.inflate(getActivity(), R.layout.view_book_rack_empty, null);
        emptyView.findViewById(R.id.bt_add).setOnClickListener(this);
        mAdapter.setEmptyView(emptyView);

        refreshLayout = v.findViewById(R.id.smart_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reloads from the server; the spinner closes after a fixed 1.5 s delay whether or
                // not the response has arrived.
                presenter.user_collection("1");
                refreshlayout.finishRefresh(1500);
            }
        });
        // Starts the refresh animation and fires the listener above, so a second load follows the
        // one from onActivityCreated.
        refreshLayout.autoRefresh();
        /**
         * 顶部的事件处理
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int widgetID = view.getId();
                // Only the title row's handle is handled. Its content is the map built in
                // getBookRackSuccess, and only the "my bookshelf" title opens the full shelf; a
                // tap on the recommended title does nothing.
                if (widgetID == R.id.ll_title_handle) {
                    BookMultipleItem item = mAdapter.getItem(position);
                    if ("我的书架".equals(((Map) item.getContent()).get("title"))) {
                        startActivity(new Intent(getActivity(), MyStackActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_top:
                // Only a book from sign_info opens here; when the header shows the first
                // recommended book instead, a tap does nothing.
                if (collectionBean == null || collectionBean.getSign_info() == null) {
                    break;
                }
                Book book = collectionBean.getSign_info();
                Intent intent = new Intent(getActivity(), BookContentActivity.class);
                // The ids are passed as strings by concatenating them with an empty string.
                intent.putExtra("album", "" + book.getAlbum_id());
                intent.putExtra("uid", "" + book.getUid());
                startActivity(intent);
                break;
            case R.id.bt_add:
                if (!App.isLogin) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_sign:
                // The button text doubles as state. getBookRackSuccess sets "签到" when the user has
                // not signed in today, and "去完成" when the user has signed in and tasks remain,
                // which opens the task list.
                if (signTv.getText().toString().trim().equals("签到")) {
                    presenter.signIn("" + collectionBean.getUid());
                } else {
                    Intent intent1 = new Intent(getActivity(), MyTaskActivity.class);
                    startActivity(intent1);
                }
                break;
            // The dismiss button of the sign-in dialog built in signInSuccess routes here, since
            // this fragment is its listener.
            case R.id.tv_ikonw:
                if (mMyDialog != null)
                    mMyDialog.dismiss();
                break;

        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void toast(String msg) {
    }

    /**
     * Replaced on each successful sign-in, so onClick dismisses only the latest dialog.
     */
    MyDialog mMyDialog;

    @Override
    public void getBookRackSuccess(CollectionBean collectionBean) {
        // Clears first so the list never mixes old and new items. A null response leaves the list
        // empty, which shows the empty view, and a response whose success is false also ends with
        // an empty list.
        data.clear();
        if (collectionBean == null) {
            Tool.toastLoadDataError();
            mAdapter.notifyDataSetChanged();
            return;
        } else if (collectionBean.success) {
            this.collectionBean = collectionBean;
            // Wraps the header only to use its setText helpers.
            BaseViewHolder headVH = new BaseViewHolder(headerView);
            //设置头部信息
            Book user_lastinfo = collectionBean.getSign_info();
            // Header source: a sign_info book shows the chapter last read; otherwise the first
            // recommended book shows its newest chapter.
            if (user_lastinfo != null) {
                titleBook = collectionBean.getSign_info();
                headVH.setText(R.id.tv_cha_info, "上次阅读至: " + titleBook.getChapter_name());
            } else {
                if (collectionBean.getBookrack_list() != null && collectionBean.getBookrack_list().size() > 0) {
                    titleBook = collectionBean.getBookrack_list().get(0);
                    headVH.setText(R.id.tv_cha_info, "更新至: " + titleBook.getNew_chapter());
                }
            }
            if (titleBook != null) {
                headVH.setText(R.id.tv_name, titleBook.getAlbum_name());
                headVH.setText(R.id.tv_info, titleBook.getAlbum_info());
                Glide.with(App.getInstance()).load(titleBook.getImg()).into((ImageView) headerView.findViewById(R.id.iv_img));
            }
            // Three states: signed in with no tasks left hides the button, signed in with tasks
            // left offers "去完成", and not signed in offers "签到".
            if (collectionBean.getHas_signed() == 1) {
                if (collectionBean.getTask_nums() <= 0) {
                    taskTv.setText("陛下今日福利任务都完成啦～");
                    signTv.setVisibility(View.GONE);
                } else {
                    taskTv.setText("陛下今日还有" + collectionBean.getTask_nums() + "个福利任务待完成");
                    signTv.setVisibility(View.VISIBLE);
                    signTv.setText("去完成");
                }

            } else {
                taskTv.setVisibility(View.VISIBLE);
                taskTv.setText("陛下今日还未签到，请签到吧～");
                // Shown again in case an earlier load hid it.
                signTv.setVisibility(View.VISIBLE);
                signTv.setText("签到");
            }


            //第一项，添加条目(我的书架)
            Map map = new HashMap();
            map.put("title", "我的书架");
            // An empty shelf gets a title with hasMore "0", followed by one placeholder item of
            // type 6 that takes a single span.
            if (collectionBean.getList().size() < 1) {
                //显示添加得占位图
                map.put("hasMore", "0");
                BookMultipleItem item = new BookMultipleItem(5, 4, map);
                data.add(item);
                BookMultipleItem item1 = new BookMultipleItem(6, 1);
                data.add(item1);
            } else {
                map.put("hasMore", "1");
                BookMultipleItem item = new BookMultipleItem(5, 4, map);
                data.add(item);
                // At most eight books are shown, in two rows of four; with 11 books on the shelf,
                // only indices 0 to 7 are added.
                for (int i = 0; i < collectionBean.getList().size() && i <= 7; i++) {
                    Book book = collectionBean.getList().get(i);
                    BookMultipleItem item1 = new BookMultipleItem(2, 1, book);
                    data.add(item1);
                }
            }

            // Worked layout: 3 shelf books and 5 recommended books give 10 items, laid out as rows
            // holding a title, three books, a title, four books and one book.
            Map map1 = new HashMap();
            map1.put("title", "为您推荐");
            BookMultipleItem item3 = new BookMultipleItem(7, 4, map1);
            data.add(item3);
            // A missing recommended list counts as empty, as in the null check made above for the
            // header.
            if (collectionBean.getBookrack_list() != null) {
                for (Book book : collectionBean.getBookrack_list()) {
                    BookMultipleItem item1 = new BookMultipleItem(2, 1, book);
                    data.add(item1);
                }
            }
            // When both lists are empty, the titles and placeholder are dropped so the adapter's
            // empty view appears instead.
            if (collectionBean.getList().size() < 1 && (collectionBean.getBookrack_list() == null || collectionBean.getBookrack_list().size() < 1)) {
                data.clear();
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public int contentView() {
        return R.layout.fragment_bookrack;
    }


    //签到成功回调
    @Override
    public void signInSuccess(SignInModel signInModel) {
        // Code 1 counts as success here. A dialog is shown whose tv_ikonw button is handled by
        // onClick, and the shelf is reloaded so the header switches to the signed-in state. Any
        // other code only shows the server message.
        if (signInModel.getCode() == 1) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_sing, null);
            TextView tv_ikonw = inflate.findViewById(R.id.tv_ikonw);
            tv_ikonw.setOnClickListener(this);
            mMyDialog = new MyDialog(getActivity(), 0, 0, inflate, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            mMyDialog.show();
            toastShort(signInModel.getMsg());
            presenter.user_collection("1");
        } else {
            toastShort(signInModel.getMsg());
        }
    }

}
