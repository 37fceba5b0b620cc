/*
 * Lists all comments of one book. onCreate reads the album and uid extras and asks
 * BookContentPresenter for the forum list. The result arrives in forumList, which copies it into
 * showComment and binds it to the RecyclerView. The activity implements the whole IBookContentView
 * interface it shares with the presenter, but forumList is the only callback that fills the
 * screen. Progress, toast and the other book-content callbacks do nothing here.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.BookContentAllFansModel;
import com.t550211788.dile.mvp.entity.BookContentBookInfoModel;
import com.t550211788.dile.mvp.entity.DayTicket;
import com.t550211788.dile.mvp.entity.bookcontent.BookContentEntity;
import com.t550211788.dile.mvp.entity.bookcontent.CommentLike;
import com.t550211788.dile.mvp.entity.bookcontent.CommentListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.DashangMessage;
import com.t550211788.dile.mvp.entity.bookcontent.FansListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.GifsList;
import com.t550211788.dile.mvp.entity.bookcontent.HotRecommendList;
import com.t550211788.dile.mvp.entity.bookcontent.OtherBookEntity;
import com.t550211788.dile.mvp.entity.bookcontent.TicketListEntity;
import com.t550211788.dile.mvp.entity.bookcontent.YubiBean;
import com.t550211788.dile.mvp.presenter.bookcontent.BookContentPresenter;
import com.t550211788.dile.mvp.view.bookcontent.IBookContentView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CommentListActivity extends BaseActivity<IBookContentView, BookContentPresenter> implements IBookContentView {

    private ImageView tv_back;
    private TextView tv_title;
    private RecyclerView rlc_comment;
    /**
     * Backing list for the adapter; forumList clears and refills it on each result.
     */
    List<CommentListEntity.DataBean> showComment = new ArrayList<>();

    private String album;
    private String uid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        album = getIntent().getStringExtra("album");
        uid = getIntent().getStringExtra("uid");
        // String concatenation turns a missing extra into the text "null" rather than a null
        // argument. The "3" and "" arguments are passed as they stand.
        presenter.forumList(""+uid,""+album,"3","");
    }

    @Override
    public BookContentPresenter initPresenter() {
        return new BookContentPresenter();
    }

    @Override
    public void initComponent() {
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        rlc_comment = findViewById(R.id.rlc_comment);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("全部评论");
        // The adapter is only attached once forumList runs, so the list stays empty until the
        // presenter answers.
        rlc_comment.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Left empty, like hideProgress and toast, so the presenter's loading indicator and error
     * messages show nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(String cause) {

    }

    @Override
    public void authorOther(OtherBookEntity otherBookEntity) {

    }

    @Override
    public void bookIndex(BookContentEntity bookContentEntity) {

    }

    @Override
    public void getInfoSuccess(BookContentBookInfoModel data) {
        initComment(data.getComment_hot_list());
    }

    private void initComment(List<BookContentBookInfoModel.CommentHotListBean> data) {
    }

    @Override
    public void addComment(Object data) {

    }

    @Override
    public void contentRequire(Object data) {

    }

    @Override
    public void addLikes(Object data) {

    }

    @Override
    public void commentCount(Object data) {

    }

    @Override
    public void getTicketList(TicketListEntity ticketListEntity) {

    }

    @Override
    public void giveMonthticket(Object data) {

    }

    @Override
    public void giveDayticket(DayTicket data) {

    }

    @Override
    public void addBookShelf(Object data) {

    }

    @Override
    public void buyChapter(Object data) {

    }

    @Override
    public void getCoin(YubiBean data) {

    }

    @Override
    public void isLike(CommentLike commentLike) {

    }

    @Override
    public void fansList(FansListEntity data) {

    }

    @Override
    public void allFans(BookContentAllFansModel data) {

    }

    @Override
    public void hotRecommend(HotRecommendList data) {

    }

    @Override
    public void getGifs(GifsList data) {

    }

    @Override
    public void albumReward(DashangMessage dashangMessage) {

    }

    @Override
    public void forumList(CommentListEntity data) {
        // Clearing first keeps a repeated result from doubling the list. Each call also builds and
        // attaches a fresh adapter.
        showComment.clear();
        System.out.println("书籍评论--->>"+data.getData().size());
        showComment.addAll(data.getData());
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // changes to the items do not re-measure the view itself.
        rlc_comment.setHasFixedSize(true);
        SlimAdapter adapter = SlimAdapter.create();
        // Each row reuses the book-content comment layout, showing the nickname, the text, an
        // avatar loaded by Glide, and the creation time.
        adapter.register(R.layout.item_book_content_recommend, new SlimInjector<CommentListEntity.DataBean>() {
            @Override
            public void onInject(CommentListEntity.DataBean data, IViewInjector injector) {
                CircleImageView tv_commentIcon = injector.findViewById(R.id.tv_commentIcon);
                injector.text(R.id.tv_commentName, data.getNickname());
                injector.text(R.id.tv_commentContent, data.getContent());
                Glide.with((Context) mContext).load(data.getImg()).into(tv_commentIcon);
                injector.text(R.id.tv_commentTime, data.getCreatetime());
                // The grade is shown in the like-count view; appending "" turns the number into
                // text for injector.text.
                injector.text(R.id.tv_inlikeCount, data.getGrade() + "");
            }
        }).attachTo(rlc_comment).updateData(showComment);
        rlc_comment.setAdapter(adapter);
    }

    @Override
    public int contentView() {
        return R.layout.activity_commentlist;
    }
}
