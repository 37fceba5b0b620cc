/*
 * Lets the user search books: tapping tv_search sends the trimmed text of et_search and the
 * literal "1" to presenter.search, or shows a prompt if the text is empty. When the presenter
 * calls onSearch, the result list is bound into rlc_searchResult as a vertical list, and tapping a
 * row opens BookContentActivity with that book's id and uid. The hot-search list is only given a
 * two-column grid layout here.
 */
package com.t550211788.dile.nqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.SearchModel;
import com.t550211788.dile.mvp.presenter.search.SearchPresenter;
import com.t550211788.dile.mvp.view.search.ISearchView;
import com.zhy.view.flowlayout.FlowLayout;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView, View.OnClickListener {


    private EditText et_search;
    private TextView tv_search;
    private FlowLayout fl_lishi;
    private ImageView iv_delete;
    //搜索之前热搜展示
    private RecyclerView rlc_hotsearch;
    //搜索结果列表
    private RecyclerView rlc_searchResult;

    String uid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int contentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initComponent() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        fl_lishi = findViewById(R.id.fl_lishi);
        iv_delete = findViewById(R.id.iv_delete);
        rlc_searchResult = findViewById(R.id.rlc_searchResult);
        rlc_hotsearch = findViewById(R.id.rlc_hotsearch);

        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // Hot searches are laid out two per row, while the result list below uses a single
        // vertical column.
        rlc_hotsearch.setLayoutManager(new GridLayoutManager(mContext,2));
        rlc_searchResult.setLayoutManager(new LinearLayoutManager(mContext));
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Trimming means input made only of spaces counts as empty and gets the prompt
                // instead of a request.
                String word=et_search.getText().toString().trim();
                if(!"".equals(word)){
                    presenter.search(word,"1");
                }else{
                    toastShort("请输入搜索内容");
                }
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSearch(SearchModel model) {
        //初始化搜索结果列表
        final SlimAdapter adapter=SlimAdapter.create();
        adapter.register(R.layout.item_book_stack_strip, new SlimInjector<SearchModel.ListBean>(){

            @Override
            public void onInject(final SearchModel.ListBean data, IViewInjector iViewInjector) {
                ImageView iv_img= iViewInjector.findViewById(R.id.iv_img);

                // The cover is loaded from the row's image URL on each bind, so a recycled row
                // gets the cover of the book it currently shows.
                Glide.with(mContext)
                        .load(data.getImg())
                        .into(iv_img);


                //填充图书数据
                iViewInjector.text(R.id.tv_name,data.getAlbum_name());
                // The latest chapter is shown after a fixed "updated to" prefix.
                iViewInjector.text(R.id.tv_update,"更新至:"+data.getNew_chapter());
                iViewInjector.text(R.id.tv_info,data.getAlbum_info());
                // The empty-string concatenation turns the word count into text before it is set
                // on the view.
                iViewInjector.text(R.id.tv_words_num,""+data.getWords_num());

                // The whole row, cl_layout, is the tap target, not just the title or cover.
                iViewInjector.clicked(R.id.cl_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到书籍详情
                        Intent intent=new Intent(mContext, BookContentActivity.class);
                        // The id and uid go as string extras; "album" is the same key
                        // RecommendBookActivity uses to open this screen.
                        intent.putExtra("album",""+data.getId());
                        intent.putExtra("uid",""+data.getUid());
                        startActivity(intent);
                    }
                });
            }

        }).updateData(model.getList()).attachTo(rlc_searchResult);

        rlc_searchResult.setAdapter(adapter);
    }
}
