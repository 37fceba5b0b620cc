/*
 * Shows the classic books page. One index_gudian request is made when the activity is created.
 * index_gudian then turns each section of the response into a full-width title followed by its
 * books, laid out by the section's type in a four-column grid that reads span sizes from the
 * shared data list. Tapping a book opens it if the user is logged in, or the login page otherwise.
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
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.adapter.BookItemAdapter;
import com.t550211788.dile.adapter.BookMultipleItem;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.ClassicalBean;
import com.t550211788.dile.mvp.entity.ClassicalMoreBean;
import com.t550211788.dile.mvp.presenter.classical.ClassicalPresenter;
import com.t550211788.dile.mvp.view.classical.IClassicalView;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassicalFragment extends BaseFragment<IClassicalView, ClassicalPresenter> implements IClassicalView {

    private View v;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BookItemAdapter mAdapter;//主适配器
    private List<BookMultipleItem> data = new ArrayList<>();
    private ProgressBar progressBar;

    public ClassicalFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classical, container, false);
    }

    @Override
    public int contentView() {
        return R.layout.fragment_classical;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.index_gudian();
    }

    @Override
    public ClassicalPresenter initPresenter() {
        return new ClassicalPresenter();
    }

    @Override
    public void initComponent() {
        v = getView();

        recyclerView = v.findViewById(R.id.recycler);
        // Four spans per row; each item's span comes from data, for example 4 for titles and wide
        // rows and 1 for grid books.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new BookItemAdapter(data);
        // The adapter and the span lookup both read the same data list that index_gudian rebuilds.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return data.get(position).getSpanSize();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 2, 3 and 22 carry a Book as content while type 5 titles carry a map, so
                // the cast below is only made for book types.
                int itemType = data.get(position).getItemType();
                if (itemType == 2 || itemType == 3 || itemType == 22) {
                    // Login is checked at tap time, so after the user logs in, books open without
                    // a reload.
                    if (App.isLogin) {
                        Book book = (Book) data.get(position).getContent();
                        Intent intent = new Intent(getContext(), BookContentActivity.class);
                        intent.putExtra("album", book.getAlbum_id());
                        intent.putExtra("uid", book.getUid() + "");
                        startActivity(intent);
                    } else {
                        //去登录或注册页面
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = data.get(position).getItemType();
                if (itemType == 5) {
                    int widgetID = view.getId();
                }
            }
        });

        refreshLayout = v.findViewById(R.id.smart_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(3000);
            }
        });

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
    public void index_gudian(ClassicalBean classicalBean) {
        // Clears first so a new response replaces the list rather than adding to it; a null
        // response ends with an empty list and a load error toast.
        data.clear();
        if (classicalBean == null) {
            Tool.toastLoadDataError();
            mAdapter.notifyDataSetChanged();
            return;
        }

        if (classicalBean.getList() != null) {
            for (ClassicalBean.ListBean listBean : classicalBean.getList()) {
                // Sections that are null or have no rows are skipped, so no title is shown without
                // books under it.
                if (listBean == null || listBean.getRows() == null || listBean.getRows().size() <= 0) {
                    continue;
                }
                // Title map: hasMore is always "1" here, and the section type is stored as a
                // string.
                Map map = new HashMap();
                map.put("title", listBean.getName());
                map.put("hasMore", "1");
                map.put("type", "" + listBean.getType());
                //添加头部
                BookMultipleItem item = new BookMultipleItem(5, 4, map);
                data.add(item);


                for (int i = 0; i < listBean.getRows().size(); i++) {
                    Book book = listBean.getRows().get(i);
                    BookMultipleItem item1 = null;
                    // Layout by section type: type 1 gives four one-span books per row, type 2
                    // gives one full-width book per row, and type 3 makes the first book a wide
                    // type 3 row and the rest type 22 rows. For example, a type 3 section with 3
                    // rows yields a title, then items of type 3, 22 and 22. Any other type adds
                    // the title but no books.
                    if (listBean.getType() == 1) {
                        item1 = new BookMultipleItem(2, 1, book);
                    } else if (listBean.getType() == 2) {
                        item1 = new BookMultipleItem(3, 4, book);
                    } else if (listBean.getType() == 3) {
                        if (i == 0) {
                            item1 = new BookMultipleItem(3, 4, book);
                        } else {
                            item1 = new BookMultipleItem(22, 4, book);
                        }
                    }
                    // item1 stays null for section types other than 1, 2 and 3, so those books are
                    // dropped.
                    if (item1 != null) {
                        data.add(item1);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void index_gudian_more(ClassicalMoreBean classicalBean) {

    }
}
