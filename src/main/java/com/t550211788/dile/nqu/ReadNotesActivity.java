/*
 * Shows reading history: a horizontal row of recommended books and a vertical list of recently
 * read books. Both lists are bound through new SlimAdapters when the presenter's result arrives in
 * getReadNotesSuccess. initComponent must have set both layout managers before then, because the
 * adapters are attached later. Tapping a history entry opens BookContentActivity with the album id
 * when App.isLogin is true, or LoginActivity otherwise. Tapping a recommended cover has no action.
 */
package com.t550211788.dile.nqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.ReadNotesModel;
import com.t550211788.dile.mvp.presenter.readnotes.ReadNotesPresenter;
import com.t550211788.dile.mvp.view.readnotes.IReadNotesView;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ReadNotesActivity extends BaseActivity<IReadNotesView, ReadNotesPresenter> implements IReadNotesView {
    private RecyclerView rlc_tuijian, rlc_jilu;

    @Override
    public int contentView() {
        return R.layout.activity_read_notes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the reading history with a fixed argument; the reply is rendered by
        // getReadNotesSuccess.
        presenter.getLateRead("1");
    }

    @Override
    public ReadNotesPresenter initPresenter() {
        return new ReadNotesPresenter();
    }

    @Override
    public void initComponent() {
        rlc_tuijian = findViewById(R.id.rlc_tuijian);
        rlc_jilu = findViewById(R.id.rlc_jilu);
        rlc_tuijian.setHasFixedSize(true);
        rlc_tuijian.setNestedScrollingEnabled(false);
        LinearLayoutManager tuijianLinearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the recommended covers scroll sideways in a single row.
        tuijianLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlc_tuijian.setLayoutManager(tuijianLinearLayoutManager);
        rlc_jilu.setHasFixedSize(true);
        rlc_jilu.setNestedScrollingEnabled(false);
        rlc_jilu.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void getReadNotesSuccess(ReadNotesModel model) {
        // booklist feeds the recommended row and list feeds the history list; each call builds a
        // fresh adapter and replaces the old one.
        initTuijianBook(model.getBooklist());
        initNotesBook(model.getList());

    }

    /**
     * Binds one history row per ListBean: cover, album name, author, category, and the chapter
     * name in two places.
     */
    private void initNotesBook(List<ReadNotesModel.ListBean> notes) {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_read_notes, new SlimInjector<ReadNotesModel.ListBean>() {
            @Override
            public void onInject(ReadNotesModel.ListBean data, IViewInjector injector) {
                ImageView imageView = injector.findViewById(R.id.iv_bookIconNotes);
                Glide.with(mContext).load(data.getImg()).into(imageView);
                injector.text(R.id.tv_bookNameNotes, data.getAlbum_name());
                injector.text(R.id.tv_bookContentNotes, data.getAuthor());
                injector.text(R.id.tv_weidu, data.getCate_name());
                injector.text(R.id.tv_yidu, data.getChapter_name());
                injector.text(R.id.tv_newCap, data.getChapter_name());
                injector.clicked(R.id.rl_notes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // App.isLogin is read at tap time, so a user who logs in while this screen
                        // is open gets the book on the next tap.
                        if (App.isLogin) {
                            Intent intent = new Intent(mContext, BookContentActivity.class);
                            // The album id is turned into a String with + "" and sent under the
                            // key "album".
                            intent.putExtra("album", data.getAlbum_id() + "");
                            intent.putExtra("uid", data.getUid() + "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }).updateData(notes);
        rlc_jilu.setAdapter(adapter);
    }

    /**
     * Binds one cover per BooklistBean, sizing each cell before loading its image and name.
     */
    private void initTuijianBook(List<ReadNotesModel.BooklistBean> books) {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_book_cover, new SlimInjector<ReadNotesModel.BooklistBean>() {
            @Override
            public void onInject(ReadNotesModel.BooklistBean data, IViewInjector injector) {

                LinearLayout ll_bookCover = injector.findViewById(R.id.ll_bookConver);
                ViewGroup.LayoutParams params = ll_bookCover.getLayoutParams();
                // Each cell is a quarter of the screen width, so a 1080-pixel-wide screen gives
                // 270-pixel cells and about four covers in view; the height follows the content.
                params.width = ScreenUtils.getScreenWidth(mContext) / 4;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_bookCover.setLayoutParams(params);
                ImageView imageView = injector.findViewById(R.id.iv_bookCover);
                Glide.with(mContext).load(data.getImg()).into(imageView);
                injector.text(R.id.tv_bookName, data.getAlbum_name());
                // The listener is registered but its body is empty, so tapping a cover does
                // nothing.
                injector.clicked(R.id.ll_bookConver, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }).updateData(books);
        rlc_tuijian.setAdapter(adapter);
    }

    /**
     * Left empty, so no loading indicator appears while the history request runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Left empty, so presenter messages sent through toast are not shown on this screen.
     */
    @Override
    public void toast(String msg) {

    }
}
