/*
 * Shows a fan leaderboard for one album. onCreate reads the "album" extra and asks the presenter
 * for the list with the arguments "50" and "". The presenter answers through the IBookContentView
 * callbacks, and only fansList reacts: it wraps the response in a FansAdapter and attaches it to
 * the RecyclerView set up in initComponent. FansAdapter reads rows straight from that response
 * into ViewHolder instances, marking the top three with medal images and the rest with numeric
 * ranks.
 */
package com.t550211788.dile.nqu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

public class FansPaihangActivity extends BaseActivity<IBookContentView, BookContentPresenter> implements IBookContentView, View.OnClickListener {
	/**
	 * Initialised with the activity itself; the adapter uses it both to inflate rows and as the
	 * Glide context, so image loads follow this activity's lifecycle.
	 */
	private Context mContext = this;
	private RecyclerView rlc_fansList;
	private String album = "";
	private TextView tv_title;
	private ImageView tv_back;
	private int allFansPosition = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves album null rather than the empty default, and that null is what
		// the presenter then receives.
		album = getIntent().getStringExtra("album");
		// Uses presenter right after super.onCreate, so the base class must have created it by
		// then; the reply arrives later in fansList.
		presenter.fansList(album,"50","");
	}

	@Override
	public BookContentPresenter initPresenter() {
		return new BookContentPresenter();
	}

	@Override
	public int contentView() {
		return R.layout.activity_fans;
	}

	@Override
	public void initComponent() {
		rlc_fansList = findViewById(R.id.rlc_fansList);
		tv_title = findViewById(R.id.tv_title);
		tv_back = findViewById(R.id.tv_back);
		tv_title.setText("粉丝排行榜");
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The layout manager is set before any adapter exists, so the list can lay out as soon as
		// fansList supplies data.
		rlc_fansList.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void onClick(View v) {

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

	/**
	 * Only the fan list is requested on this screen, so this and the other IBookContentView
	 * callbacks below have nothing to handle and stay empty.
	 */
	@Override
	public void addBookShelf(Object addShu) {

	}

	@Override
	public void addComment(Object addcomment) {

	}

	@Override
	public void bookIndex(BookContentEntity bookIndex) {

	}

	@Override
	public void allFans(BookContentAllFansModel allFans) {

	}

	@Override
	public void addLikes(Object addLikes) {

	}

	@Override
	public void isLike(CommentLike isLike) {

	}

	@Override
	public void forumList(CommentListEntity forumList) {

	}

	@Override
	public void contentRequire(Object chapterContent) {

	}

	@Override
	public void hotRecommend(HotRecommendList hotRecommend) {

	}

	@Override
	public void commentCount(Object commentCount) {

	}

	@Override
	public void giveMonthticket(Object giveMonthticket) {

	}

	@Override
	public void giveDayticket(DayTicket giveDayticket) {

	}

	@Override
	public void buyChapter(Object buyChapter) {

	}

	@Override
	public void albumReward(DashangMessage albumReward) {

	}

	@Override
	public void getCoin(YubiBean bean) {

	}

	@Override
	public void getGifs(GifsList gifsList) {

	}

	@Override
	public void getInfoSuccess(BookContentBookInfoModel bookInfoModel) {

	}

	@Override
	public void getTicketList(TicketListEntity ticketListEntity) {

	}

	@Override
	public void authorOther(OtherBookEntity otherBookEntity) {

	}

	@Override
	public void fansList(FansListEntity fansListEntity) {
		// Any non-zero code leaves the list without an adapter, so the screen stays blank and no
		// message is shown. A code of 0 is taken to mean getData() holds the rows.
		if (fansListEntity.getCode() == 0) {
			// A new adapter is built for each response, replacing any previous one rather than
			// updating it in place.
			FansAdapter adapter = new FansAdapter(fansListEntity);
			rlc_fansList.setAdapter(adapter);
		}
	}

	/**
	 * Binds rows by position directly against the response held in entity; row order is the order
	 * of getData(), so rank N is index N-1.
	 */
	class FansAdapter extends RecyclerView.Adapter {
		FansListEntity entity;

		public FansAdapter(FansListEntity fansListEntity) {
			this.entity = fansListEntity;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Inflated with a null parent, so the item root's layout_ attributes are not applied
			// and RecyclerView supplies default layout params instead.
			return new ViewHolder(View.inflate(mContext, R.layout.item_book_content_ranking, null));
		}

		/**
		 * Medal images for ranks 1 to 3, indexed by adapter positions 0 to 2. onBindViewHolder
		 * reads this array only when position is at most 2, so it never goes out of bounds.
		 */
		final int[] medals = new int[]{R.mipmap.first, R.mipmap.second, R.mipmap.third,};

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
			if (viewHolder instanceof ViewHolder) {
				// Marks the holder as not recyclable, so RecyclerView keeps it out of the reuse
				// pool instead of handing it to another position.
				viewHolder.setIsRecyclable(false);
				ViewHolder holder = (ViewHolder) viewHolder;
				// Both views are toggled in each branch. For example, position 1 hides the number
				// and shows R.mipmap.second, while position 5 hides the medal and shows a text
				// rank.
				if (position <= 2) {
					holder.yv_fansNum.setVisibility(View.INVISIBLE);
					holder.iv_fansNum.setVisibility(View.VISIBLE);
					holder.iv_fansNum.setImageResource(medals[position]);
				} else {
					holder.yv_fansNum.setVisibility(View.VISIBLE);
					holder.iv_fansNum.setVisibility(View.INVISIBLE);
					// ranks are 1-based; the first three use images
					holder.yv_fansNum.setText((position + 1) + "");
				}
				// All three fields come from the same getData() element, which must be the list
				// that getItemCount sizes.
				Glide.with(mContext).load(entity.getData().get(position).getImg()).into(holder.iv_fansIcon);
				holder.tv_fansName.setText(entity.getData().get(position).getName());
				holder.tv_money.setText(entity.getData().get(position).getMoney() + "御币");
			}
		}

		@Override
		public int getItemCount() {
			// The row count equals the response's data list size; an empty list yields an empty
			// leaderboard.
			return entity.getData().size();
		}
	}

	/**
	 * The medal image and the text rank are alternatives, and onBindViewHolder makes exactly one
	 * of them visible per row.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView yv_fansNum;
		ImageView iv_fansNum;

		CircleImageView iv_fansIcon;
		TextView tv_fansName;
		TextView tv_fansLevel;
		TextView tv_money;

		public ViewHolder(View itemView) {
			super(itemView);
			iv_fansNum = itemView.findViewById(R.id.iv_fansNum);
			yv_fansNum = itemView.findViewById(R.id.yv_fansNum);
			iv_fansIcon = itemView.findViewById(R.id.iv_fansIcon);
			tv_fansName = itemView.findViewById(R.id.tv_fansName);
			tv_fansLevel = itemView.findViewById(R.id.tv_fansLevel);
			tv_money = itemView.findViewById(R.id.tv_money);
		}
	}
}
