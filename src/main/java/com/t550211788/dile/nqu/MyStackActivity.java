/*
 * Lists the user's collected books in a paged RecyclerView with pull-to-refresh and load-more. The
 * activity is the IBookRack view for BookRackPresenter, and onCreate requests page 1. The
 * presenter answers through getBookRackSuccess, which appends the items to mBookList, the same
 * list handed to the SlimAdapter, and then notifies the adapter. Refresh clears the list and
 * starts again at page 1, while load-more moves to the next page, so results pile up below earlier
 * ones. Tapping a row opens BookContentActivity with the book's album id and uid as String extras.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.presenter.bookrack.BookRackPresenter;
import com.t550211788.dile.mvp.view.bookrack.IBookRack;
import com.t550211788.dile.read.model.Book;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class MyStackActivity extends BaseActivity<IBookRack, BookRackPresenter> implements IBookRack {

    private RecyclerView rlc_mystack;
    private SmartRefreshLayout srl_refresh;
    /**
     * This is the backing list shared with the adapter through updateData. It is changed in place
     * and the adapter notified, and it is never replaced.
     */
    private List<Book> mBookList = new ArrayList<>();
    SlimAdapter adapter;
    /**
     * Current page number, sent to the presenter as a string. It starts at 1 and goes back to 1 on
     * refresh.
     */
    private int page = 1; //页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.user_collection(page+"");
    }

    @Override
    public BookRackPresenter initPresenter() {
        return new BookRackPresenter();
    }

    @Override
    public void initComponent() {
        rlc_mystack = findViewById(R.id.rlc_mystack);
        srl_refresh = findViewById(R.id.srl_refresh);
        rlc_mystack.setLayoutManager(new LinearLayoutManager(this));
        // 拉刷新监听
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends after a fixed 1000 ms whether or not the request has
                // answered. The list is cleared before requesting so the returned page 1 does not
                // sit after the old rows.
                refreshLayout.finishRefresh(1000);
                mBookList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.user_collection(page+"");
            }
        });
        // 加载更多监听
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so after page 1 has loaded the next call
                // asks for "2".
                page++;
                refreshLayout.finishLoadMore(1000);
                presenter.user_collection(page+"");
            }
        });

        adapter = SlimAdapter.create().register(R.layout.item_book_list, new SlimInjector<Book>() {
            @Override
            public void onInject(Book data, IViewInjector injector) {
                // onInject runs each time a row is bound, so the click listener is set again and
                // always refers to that row's Book.
                ConstraintLayout bookInfoLayout = injector.findViewById(R.id.cl_bookinfo);
                ImageView view = injector.findViewById(R.id.iv_img);
                Glide.with((Context) mContext).load(data.getImg()).into(view) ;
                injector.text(R.id.tv_name, data.getAlbum_name())
                        .text(R.id.tv_info, data.getAlbum_info())
                        .text(R.id.tv_update, data.getAuthor());
                bookInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BookContentActivity.class);
                        // The ids are turned into strings with +"" so the extras are stored as
                        // String values.
                        intent.putExtra("album", data.getAlbum_id()+"");
                        intent.putExtra("uid", data.getUid()+"");
                        startActivity(intent);
                    }
                });
            }
        }).updateData(mBookList).attachTo(rlc_mystack);
        rlc_mystack.setAdapter(adapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void getBookRackSuccess(CollectionBean collectionBean) {
        // Only getList() feeds the shown rows; getBookrack_list() is only counted in this log
        // line.
        System.out.println("书架数据"+collectionBean.getList().size() +"---书架数据"+collectionBean.getBookrack_list().size() );
        // Appending rather than replacing is what makes load-more pages accumulate. This relies on
        // the adapter having been built in initComponent.
        mBookList.addAll(collectionBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(String msg) {
        toastShort(msg);
    }

    @Override
    public void signInSuccess(SignInModel signInModel) {

    }

    /**
     * This layout must contain rlc_mystack and srl_refresh, which initComponent looks up.
     */
    @Override
    public int contentView() {
        return R.layout.activity_book_stack;
    }

}
