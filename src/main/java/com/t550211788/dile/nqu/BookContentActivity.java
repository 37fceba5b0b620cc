/*
 * Shows one book's detail page: cover, metadata, latest chapter, top fans, latest comments, the
 * author's other works, recommended books and a banner ad. It also lets the user vote tickets,
 * send gifts, comment, ask paid questions, shelve the book and start reading. onCreate fires
 * presenter requests keyed by the uid and album intent extras, and each result comes back through
 * an IBookContentView callback that binds a list or the header; the ticket and gift callbacks also
 * build a bottom dialog. Every bottom dialog is built by initMenuDialog into the single menuDialog
 * field, so success handlers close whichever dialog was opened last. Tapping a recommended or
 * author book overwrites album and re-requests every section for it, and reading depends on
 * entity having already arrived; asking a question waits for yubiBean.
 */
package com.t550211788.dile.nqu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.BookContentAllFansModel;
import com.t550211788.dile.mvp.entity.BookContentBookInfoModel;
import com.t550211788.dile.mvp.entity.DayTicket;
import com.t550211788.dile.mvp.entity.GifsModel;
import com.t550211788.dile.mvp.entity.OtherListModel;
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
import com.t550211788.dile.read.ReadActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.TTAdManagerHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the view that BookContentPresenter reports to and as the click listener for the
 * header buttons, the comment and question bars and the dialogs' close button; onClick tells these
 * apart by view id.
 */
public class BookContentActivity extends BaseActivity<IBookContentView, BookContentPresenter> implements IBookContentView, View.OnClickListener {

    /**
     * Points at this activity and is used for inflation, Glide loads, layout managers and alert
     * dialogs.
     */
    private Context mContext = this;
    private TextView tv_bookName, tv_bookContent, tv_bookClass, tv_wordNum, tv_clickCount, tv_updateInfo;
    private RecyclerView rlv_authorOther, rlv_fansRanking, rlv_quiz, rlv_recommend, rlv_bookComment;
    private ViewGroup fl_contentAd;
    private LinearLayout ll_bookMenu, ll_tiwen, ll_comment;
    /**
     * Only the latest bottom dialog is held here, because initMenuDialog replaces it on every
     * call; dismiss calls in the callbacks and in onClick therefore act on whichever dialog was
     * built last.
     */
    private Dialog menuDialog;
    /**
     * Holds at most the first three entries of the latest fans response; fansList clears and
     * refills it before binding rlv_fansRanking.
     */
    List<FansListEntity.DataBean> allFansList = new ArrayList<>();
    /**
     * Both come from intent extras in initData; album is reassigned to the id of any recommended
     * or author book the user taps, so later requests and started activities target that book.
     */
    private String uid, album;
    private TextView tv_addShujia, tv_read, tv_toSubs, tv_bookStatus, tv_bookInfo, tv_fansPaiming;
    private ImageView iv_bookIcon;
    List<BookContentBookInfoModel.TjpRankBean> tjpRankList = new ArrayList<>();
    /**
     * Supplies the rows of the month-ticket dialog list built in initTouyuPiaoDialog.
     */
    List<BookContentBookInfoModel.YpRankBean> ypRankBeans = new ArrayList<>();
    /**
     * Running index into the first, second and third badge array while fans rows are bound;
     * fansList resets it to 0 after each binding.
     */
    private int allFansPosition = 0;

    /**
     * Unit coin value of the currently selected gift, kept as a string and multiplied by the
     * quantity when the gift is sent.
     */
    private String dashangYB = "";  //打赏  余币
    private TextView tv_showComment;
    /**
     * Read by the month-ticket dialog for the user's ticket count, this book's tickets and the top
     * count, so it must be set before that dialog is built.
     */
    private BookContentBookInfoModel bookContentBookInfoModel;
    /**
     * The one express ad taken from the load callback; its render result is what appears in
     * fl_contentAd.
     */
    private TTNativeExpressAd mTTAd;
    TTAdNative mTTAdNative;
    /**
     * Becomes true on the first active-download callback of a download-type ad and stays true.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * coin mirrors the selected gift's unit value for the live total in the gift dialog; gifType
     * is the selected gift's type and is sent with the reward request.
     */
    String coin = "", gifType = "";

    SharedPreUtils sharedPreUtils;
    /**
     * Last successful bookIndex response; its album info and latest chapter feed the Book passed
     * to ReadActivity.
     */
    private BookContentEntity entity;
    /**
     * Last successful getCoin result; it provides the balance shown in the question dialog and the
     * cap on the coins offered.
     */
    YubiBean yubiBean;

    @Override
    public int contentView() {
        return R.layout.activity_book_content;
    }

    /**
     * Registers with EventBus before any request so a chapter event can be received. initData must
     * run before initAllFans, because it sets album, which fansList sends. initBookMenu and
     * initAllFans use ll_bookMenu and rlv_fansRanking as bound in initComponent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        initBookMenu();
        initAllFans();
        loadBannerAd();
    }

    /**
     * 众筹
     */
    private void initZhongchou() {
        // Crowdfunding only shows a toast saying it is not yet open; no request is made.
        toastShort("暂未开放");
    }

    /**
     * 打赏作者
     */
    private void initDashangZuozhe() {
        // Only requests the gift list; the gift dialog itself is built in getGifs once the
        // response arrives.
        presenter.getGifs();
    }

    /**
     * 御票 Dialog
     */
    private void initTouyuPiaoDialog() {
        // Builds the month-ticket dialog from data already held, bookContentBookInfoModel and
        // ypRankBeans, without waiting on a request.
        View tvPiao = View.inflate(mContext, R.layout.dialog_tuijianpiao, null);
        RecyclerView rlv_tuijianPiaoList = tvPiao.findViewById(R.id.rlv_tuijianPiaoList);
        TextView tv_give = tvPiao.findViewById(R.id.tv_give);
        TextView tv_myTicket = tvPiao.findViewById(R.id.tv_myTicket);
        TextView tv_giveTicketName = tvPiao.findViewById(R.id.tv_giveTicketName);
        TextView tv_giveTicketInfo = tvPiao.findViewById(R.id.tv_giveTicketInfo);
        EditText et_GiveInput = tvPiao.findViewById(R.id.et_GiveInput);
        tv_myTicket.setText("拥有" + bookContentBookInfoModel.getUser_info().getMonth_ticket() + "张御票");
        tv_giveTicketName.setText("本月作品御票:" + bookContentBookInfoModel.getAlbum_info().getFans_yp() + "张");
        // The gap to first place is yp_top minus this book's fans_yp; for example a top of 120 and
        // 95 here shows 25.
        tv_giveTicketInfo.setText("本月作品御票:" + bookContentBookInfoModel.getAlbum_info().getFans_yp() + "张,"
                + "还差" + (bookContentBookInfoModel.getYp_top() - bookContentBookInfoModel.getAlbum_info().getFans_yp()) + "张追上第一名");
        rlv_tuijianPiaoList.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_tuijianPiaoList.setHasFixedSize(true);
        rlv_tuijianPiaoList.setNestedScrollingEnabled(false);
        tv_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the album, the trimmed count text and uid; the giveMonthticket callback
                // then closes this dialog.
                presenter.giveMonthticket(album, et_GiveInput.getText().toString().trim(), uid + "");
            }
        });
        {
            ImageView tv_minusGive = tvPiao.findViewById(R.id.tv_minusGive);
            ImageView tv_addGive = tvPiao.findViewById(R.id.tv_addGive);
            et_GiveInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any entry above the user's month tickets is replaced by that maximum. The
                    // replacement re-enters this watcher but now equals the limit, so it stops;
                    // with 8 tickets, typing 12 leaves 8.
                    if (!"".equals(String.valueOf(s))) {
                        if (Integer.parseInt(String.valueOf(s)) > bookContentBookInfoModel.getUser_info().getMonth_ticket()) {
                            et_GiveInput.setText(String.valueOf(bookContentBookInfoModel.getUser_info().getMonth_ticket()));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_minusGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = et_GiveInput.getText().toString().trim();
                    if ("".equals(input)) {
                        return;
                    } else {
                        // The minus button ignores an empty box and never takes the value below 1;
                        // from 3 it writes 2, from 1 it does nothing.
                        if (Integer.parseInt(input) <= 1) {
                            return;
                        } else {
                            et_GiveInput.setText(String.valueOf(Integer.parseInt(input) - 1));
                            return;
                        }
                    }
                }
            });
            tv_addGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = et_GiveInput.getText().toString().trim();

                    if ("".equals(input)) {
                        return;
                    } else {
                        // Incrementing is allowed while the value is at or below the limit, so at
                        // the limit it writes limit plus one, which the watcher above immediately
                        // clamps back to the limit.
                        if (Integer.parseInt(input) > bookContentBookInfoModel.getUser_info().getMonth_ticket()) {
                            return;
                        }
                        et_GiveInput.setText(String.valueOf(Integer.parseInt(input) + 1));
                    }
                }
            });
        }
        // Each row shows a month-ticket sender's avatar, name and count, with the month-ticket
        // icon set on every row.
        SlimAdapter.create()
                .register(R.layout.item_ticket, new SlimInjector<BookContentBookInfoModel.YpRankBean>() {
                    @Override
                    public void onInject(BookContentBookInfoModel.YpRankBean data, IViewInjector injector) {
                        CircleImageView civ_ticketIcon = injector.findViewById(R.id.civ_ticketIcon);
                        ImageView iv_ticketType = injector.findViewById(R.id.iv_ticketType);
                        iv_ticketType.setImageResource(R.mipmap.yupiao_icon);
                        injector.text(R.id.tv_ticketName, data.getName());
                        Glide.with(mContext).load(data.getHeadpic()).into(civ_ticketIcon);
                        injector.text(R.id.tv_ticketInfo, "送来" + data.getNum() + "张御票");
                    }
                })
                .attachTo(rlv_tuijianPiaoList)
                .updateData(ypRankBeans);

        rlv_tuijianPiaoList.setAdapter(rlv_tuijianPiaoList.getAdapter());
        initMenuDialog(tvPiao);
        menuDialog.show();
    }

    private void initData() {
        // uid and album are the only inputs to the page; every section below is requested from
        // them.
        uid = getIntent().getStringExtra("uid");
        album = getIntent().getStringExtra("album");
        System.out.println("书籍id" + album);
        // The loading indicator started here is ended by bookIndex once a successful book response
        // is bound.
        showProgress();
        presenter.bookIndex(album);
        System.out.println("评论数据上传参数" + uid + "--" + album);
        presenter.forumList(uid + "", album + "", "", "");
        presenter.authorOther(album + "");
        presenter.hotRecommend();
        // Fetches the user's coin balance; getCoin stores it for the question dialog opened from
        // ll_tiwen.
        presenter.getCoin(uid + "");
    }

    private void initOtherBook(List<OtherListModel> otherListModels) {


    }

    private void initAllFans() {
        // Only the layout is prepared here; the adapter is attached in fansList when the response
        // arrives.
        rlv_fansRanking.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_fansRanking.setHasFixedSize(true);
        rlv_fansRanking.setNestedScrollingEnabled(false);
        presenter.fansList(album, "", "");
    }

    private void initBookMenu() {
        // Four parallel arrays indexed by i describe the three buttons: icon, title and count
        // colour, background and title text, so they must stay the same length.
        int[] icons = new int[]{R.drawable.new_tuijian, R.drawable.new_dashang, R.drawable.new_zhongchou};
        String[] colors = new String[]{"#4780CB", "#E86363", "#4CB234"};
        int[] background = new int[]{R.drawable.item_book_menu_bg, R.drawable.item_book_menu_bg2, R.drawable.item_book_menu3};
        String[] titles = new String[]{"推荐投票", "打赏作者", "众筹作者"};
        for (int i = 0; i < icons.length; i++) {
            View menuView = View.inflate(mContext, R.layout.item_book_content_menu, null);
            RelativeLayout rl_menuBg = menuView.findViewById(R.id.rl_menuBg);
            rl_menuBg.setBackgroundResource(background[i]);
            ImageView iv_menuIcon = menuView.findViewById(R.id.tv_menuIcon);
            // Zero width with weight 1 makes the three buttons share the row's width equally.
            menuView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            TextView tv_menuTitle = menuView.findViewById(R.id.tv_tuijianTicket);
            TextView tvTicketCount = menuView.findViewById(R.id.tvTicketCount);
            iv_menuIcon.setImageResource(icons[i]);
            tv_menuTitle.setText(titles[i]);
            tv_menuTitle.setTextColor(Color.parseColor(colors[i]));
            tvTicketCount.setTextColor(Color.parseColor(colors[i]));
            // The count label shows the button's own index, 0, 1 or 2.
            tvTicketCount.setText(i + "");
            // The tag stores the index, which the click listener parses back to pick the action: 0
            // opens the recommendation-ticket flow, 1 the gift flow and 2 the crowdfunding toast.
            menuView.setTag(i);
            ll_bookMenu.addView(menuView);
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.valueOf(view.getTag().toString());
                    switch (position) {
                        case 0:
                            initTuijianPiaoDialog();
                            break;
                        case 1:
                            //   打赏作者
                            initDashangZuozhe();
                            break;
                        case 2:
                            //   众筹
                            initZhongchou();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public BookContentPresenter initPresenter() {
        return new BookContentPresenter();
    }

    @Override
    public void initComponent() {
        // Binds every header and section view and routes the clickable ones to onClick;
        // tv_updateInfo gets its listener later, in bookIndex, once the latest chapter is known.
        tv_showComment = findViewById(R.id.tv_showComment);
        tv_bookName = findViewById(R.id.tv_bookName);
        tv_bookContent = findViewById(R.id.tv_bookContent);
        tv_bookClass = findViewById(R.id.tv_bookClass);
        tv_wordNum = findViewById(R.id.tv_wordNum);
        tv_clickCount = findViewById(R.id.tv_clickCount);
        tv_updateInfo = findViewById(R.id.tv_updateInfo);
        rlv_fansRanking = findViewById(R.id.rlv_fansRanking);
        rlv_authorOther = findViewById(R.id.rlv_authorOther);
        fl_contentAd = findViewById(R.id.fl_contentAd);
        rlv_bookComment = findViewById(R.id.rlv_bookComment);
        rlv_quiz = findViewById(R.id.rlv_quiz);
        ll_tiwen = findViewById(R.id.ll_tiwen);
        rlv_recommend = findViewById(R.id.rlv_recommend);
        ll_bookMenu = findViewById(R.id.ll_bookMenu);
        tv_addShujia = findViewById(R.id.tv_addShujia);
        tv_read = findViewById(R.id.tv_read);
        tv_toSubs = findViewById(R.id.tv_toSubs);
        tv_bookStatus = findViewById(R.id.tv_bookStatus);
        tv_bookInfo = findViewById(R.id.tv_bookInfo);
        iv_bookIcon = findViewById(R.id.iv_bookIcon);
        ll_comment = findViewById(R.id.ll_comment);
        tv_fansPaiming = findViewById(R.id.tv_fansPaiming);
        tv_fansPaiming.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        tv_addShujia.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        tv_toSubs.setOnClickListener(this);
        tv_showComment.setOnClickListener(this);
        ll_tiwen.setOnClickListener(this);
        // Recommended books are laid out four per row.
        rlv_recommend.setLayoutManager(new GridLayoutManager(mContext, 4));
        rlv_recommend.setNestedScrollingEnabled(false);
        rlv_recommend.setHasFixedSize(true);
    }


    @Override
    public void getInfoSuccess(BookContentBookInfoModel bookContentBookInfoModel) {
    }

    @Override
    public void buyChapter(Object data) {
    }

    /**
     * Closes the month-ticket dialog whatever the response holds; no message is shown.
     */
    @Override
    public void giveMonthticket(Object data) {
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    @Override
    public void giveDayticket(DayTicket dayTicket) {
        // Shows the server's message for the recommendation-ticket vote, then closes the dialog.
        toastShort(dayTicket.getErrmsg());
        if (menuDialog != null) {
            menuDialog.dismiss();
        }

    }

    @Override
    public void albumReward(DashangMessage dashangMessage) {
        System.out.println("打赏返回" + dashangMessage);
        // Only errcode 1 closes the gift dialog and toasts the server message; any other code
        // leaves the dialog open and shows nothing.
        if (dashangMessage.getErrcode() == 1) {
            if (menuDialog != null) {
                menuDialog.dismiss();
            }
            toastShort(dashangMessage.getErrmsg());
            // An exact match on the insufficient-balance message offers a recharge: the negative
            // button, labelled confirm, opens RechargeActivity, while the positive button,
            // labelled cancel, only closes the prompt.
            if (dashangMessage.getErrmsg().equals("余额不足")) {
                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您的御币不足,是否前去充值?").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(BookContentActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        }

    }

    @Override
    public void addComment(Object data) {
        System.out.println("评论数据" + data);
        toastShort("评论成功");
        // After a successful comment the user's comment reward is requested with uid, and the
        // comment list is re-requested so the new comment can appear among the first three.
        presenter.gold_comment(uid + "");
        System.out.println("刷新数据参数" + uid + album);
        presenter.forumList(uid + "", album + "", "", "");
    }

    @Override
    public void contentRequire(Object data) {
        // The outcome is judged only by whether the response text contains the
        // insufficient-balance phrase; any other text is treated as a successful question.
        if (data.toString().contains("您的余额已不足提问")) {
            toastShort("您的余额已不足提问，请充值后再提问");
        } else {
            toastShort("提问成功!");
        }
    }

    @Override
    public void addBookShelf(Object data) {
        // Checks the response text in order: containing 2020 reports success, containing 4040
        // reports the album is already shelved, anything else reports failure; text holding both
        // numbers reports success.
        if (data.toString().contains("2020")) {
            toastShort("加入书架成功");
        } else if (data.toString().contains("4040")) {
            toastShort("该专辑已加入书架");
        } else {
            toastShort("加入书架失败");
        }
    }

    @Override
    public void commentCount(Object data) {
        System.out.println("评论计数" + data);
    }

    @Override
    public void addLikes(Object data) {

    }

    @Override
    public void allFans(BookContentAllFansModel fansModels) {

    }


    @Override
    public void getGifs(GifsList gifsData) {
        System.out.println("礼物返回数据" + gifsData.getCode());
        // Rebuilds the gift list from scratch, marking only the first gift selected and giving
        // each a one-based position string, so the first gift is "1" and the fourth is "4".
        gifsModels.clear();
        for (int i = 0; i < gifsData.getData().size(); i++) {
            GifsList.DataBean dataBean = gifsData.getData().get(i);
            if (i == 0) {
                gifsModels.add(new GifsModel(dataBean.getImg(), dataBean.getName(),
                        dataBean.getValue(), true, String.valueOf(i + 1)));
            } else {
                gifsModels.add(new GifsModel(dataBean.getImg(), dataBean.getName(),
                        dataBean.getValue(), false, String.valueOf(i + 1)));
            }

        }

        // A new gift dialog is built on every response, with its own adapter, quantity box and
        // total label.
        View inflate = View.inflate(mContext, R.layout.dialog_award, null);
        RecyclerView rlv_gifs = inflate.findViewById(R.id.rlv_gifs);
        EditText et_GiveInput = inflate.findViewById(R.id.et_GiveInput);
        ImageView tv_minusGive = inflate.findViewById(R.id.tv_minusGive);
        ImageView tv_addGive = inflate.findViewById(R.id.tv_addGive);
        TextView tv_dashang = inflate.findViewById(R.id.tv_dashang);
        TextView tv_yubiCount = inflate.findViewById(R.id.tv_yubiCount);
        rlv_gifs.setLayoutManager(new GridLayoutManager(mContext, 4));
        rlv_gifs.setNestedScrollingEnabled(false);
        rlv_gifs.setHasFixedSize(true);
        tv_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reward amount is quantity times unit value; 3 gifts at a unit value of 50
                // send "150" along with the selected gift type. An empty box counts as 1, as in
                // the total shown.
                String count = et_GiveInput.getText().toString().trim();
                int quantity = "".equals(count) ? 1 : Integer.parseInt(count);
                int coin = Integer.parseInt(dashangYB);
                presenter.albumReward(album, quantity * coin + "", gifType);
            }
        });
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_gifs, new SlimInjector<GifsModel>() {
                    @Override
                    public void onInject(GifsModel gifsModel, IViewInjector injector) {
                        ImageView iv_gifsIcon = injector.findViewById(R.id.iv_gifsIcon);
                        TextView tv_gifsName = injector.findViewById(R.id.tv_gifsName);
                        // Each bound row overwrites this field, so after binding it holds the last
                        // row bound, not the selected one.
                        ll_select_gifs = injector.findViewById(R.id.ll_select_gifs);
                        Glide.with(mContext).load(gifsModel.getGifsCover()).into(iv_gifsIcon);
                        tv_gifsName.setText(gifsModel.getGifsName() + "");
                        // Binding the selected row also writes dashangYB, gifType, coin and the
                        // total label, so the default first gift is ready to send before any tap.
                        if (gifsModel.isSelect()) {
                            ll_select_gifs.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gifs_inselect));
                            tv_yubiCount.setText("共计" + gifsModel.getGifsCoin() + "御币");
                            dashangYB = String.valueOf(gifsModel.getGifsCoin());
                            gifType = gifsModel.getType();
                            coin = String.valueOf(gifsModel.getGifsCoin());
                        } else {
                            ll_select_gifs.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gifs_noselect));
                        }
                        injector.clicked(R.id.ll_select_gifs, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a gift resets the quantity to 1, clears every selection,
                                // selects this gift, copies its value and type into the shared
                                // fields and rebinds the grid; the total therefore shows the plain
                                // unit value.
                                gifType = gifsModel.getType();
                                et_GiveInput.setText("1");
                                clearGifColor(gifsModels);
                                gifsModel.setSelect(true);
                                dashangYB = gifsModel.getGifsCoin() + "";
                                coin = gifsModel.getGifsCoin() + "";
                                adapter.notifyDataSetChanged();
                                tv_yubiCount.setText("共计" + gifsModel.getGifsCoin() + "御币");
                            }

                            // Deselects every gift in the list; the rebind after each item only
                            // refreshes the grid, and the selection state lives in the models.
                            private void clearGifColor(List<GifsModel> gifsModels) {
                                for (GifsModel model : gifsModels) {
                                    model.setSelect(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                })
                .attachTo(rlv_gifs)
                .updateData(gifsModels);
        rlv_gifs.setAdapter(adapter);
        et_GiveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box is counted as 1 for the total; with coin "20", an empty box shows
                // 20 and "3" shows 60.
                if ("".equals(String.valueOf(s))) {
                    s = "1";
                }
                tv_yubiCount.setText("共计" + (Integer.parseInt(s.toString()) * Integer.parseInt(coin)) + "御币");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_minusGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = et_GiveInput.getText().toString().trim();
                if ("".equals(input)) {
                    return;
                } else {
                    if (Integer.parseInt(input) <= 1) {
                        return;
                    } else {
                        et_GiveInput.setText(String.valueOf(Integer.parseInt(input) - 1));
                        return;
                    }
                }
            }
        });
        // Unlike the ticket dialogs, the plus button here has no upper cap and adds one to
        // whatever number is in the box; an empty box counts as 1.
        tv_addGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = et_GiveInput.getText().toString().trim();
                et_GiveInput.setText(String.valueOf(("".equals(input) ? 1 : Integer.parseInt(input)) + 1));
            }
        });
        initMenuDialog(inflate);
        menuDialog.show();
    }

    @Override
    public void getTicketList(TicketListEntity ticketListEntity) {
        System.out.println("返回数据" + ticketListEntity);
        // Only a response with code 0 builds the recommendation-ticket dialog; any other code
        // shows nothing.
        if (ticketListEntity.getCode() == 0) {
            View tvPiao = View.inflate(mContext, R.layout.dialog_tuijianpiao, null);
            RecyclerView rlv_tuijianPiaoList = tvPiao.findViewById(R.id.rlv_tuijianPiaoList);
            TextView tv_give = tvPiao.findViewById(R.id.tv_give);
            TextView tv_myTicket = tvPiao.findViewById(R.id.tv_myTicket);
            TextView tv_giveTicketName = tvPiao.findViewById(R.id.tv_giveTicketName);
            TextView tv_giveTicketInfo = tvPiao.findViewById(R.id.tv_giveTicketInfo);
            if (ticketListEntity != null) {
                tv_myTicket.setText("拥有" + ticketListEntity.getData().getUser_ticket() + "张推荐票");
                tv_giveTicketName.setText("本月作品推荐票:" + ticketListEntity.getData().getAlbum_ticket() + "张");
                // The gap to first place here comes straight from the server's prev_ticket value
                // rather than being computed.
                tv_giveTicketInfo.setText("本月作品推荐票:" + ticketListEntity.getData().getAlbum_ticket() + "张," + "还差" + ticketListEntity.getData().getPrev_ticket() + "张追上第一名");
            }
            ImageView tv_minusGive = tvPiao.findViewById(R.id.tv_minusGive);
            ImageView tv_addGive = tvPiao.findViewById(R.id.tv_addGive);
            EditText et_GiveInput = tvPiao.findViewById(R.id.et_GiveInput);
            tv_give.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends album, the trimmed count text and uid; giveDayticket then toasts the
                    // result and closes the dialog.
                    presenter.giveDayticket(album, et_GiveInput.getText().toString().trim(), uid + "");
                }
            });
            et_GiveInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same cap as the month-ticket dialog but against the user's recommendation
                    // tickets; with 5 tickets, typing 9 leaves 5.
                    if (!"".equals(String.valueOf(s))) {
                        if (Integer.parseInt(String.valueOf(s)) > ticketListEntity.getData().getUser_ticket()) {
                            et_GiveInput.setText(String.valueOf(ticketListEntity.getData().getUser_ticket()));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_minusGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = et_GiveInput.getText().toString().trim();
                    if ("".equals(input)) {
                        return;
                    } else {
                        if (Integer.parseInt(input) <= 1) {
                            return;
                        } else {
                            et_GiveInput.setText(String.valueOf(Integer.parseInt(input) - 1));
                            return;
                        }
                    }
                }
            });
            tv_addGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = et_GiveInput.getText().toString().trim();
                    if ("".equals(input)) {
                        return;
                    } else {
                        // As in the month-ticket dialog, the step past the limit is written and
                        // then clamped back by the watcher.
                        if (Integer.parseInt(input) > ticketListEntity.getData().getUser_ticket()) {
                            return;
                        } else {
                            et_GiveInput.setText(String.valueOf(Integer.parseInt(input) + 1));
                            return;
                        }
                    }
                }
            });
            rlv_tuijianPiaoList.setLayoutManager(new LinearLayoutManager(mContext));
            rlv_tuijianPiaoList.setHasFixedSize(true);
            rlv_tuijianPiaoList.setNestedScrollingEnabled(false);
            // Rows show each supporter's nickname, avatar and recommendation-ticket count from the
            // response's inner data list.
            SlimAdapter adapter = SlimAdapter.create()
                    .register(R.layout.item_ticket, new SlimInjector<TicketListEntity.DataBeanX.DataBean>() {
                        @Override
                        public void onInject(TicketListEntity.DataBeanX.DataBean data, IViewInjector injector) {
                            CircleImageView civ_ticketIcon = injector.findViewById(R.id.civ_ticketIcon);
                            injector.text(R.id.tv_ticketName, data.getNickname());
                            Glide.with(mContext).load(data.getImg()).into(civ_ticketIcon);
                            injector.text(R.id.tv_ticketInfo, "送来" + data.getCount() + "张推荐票");
                        }
                    })
                    .attachTo(rlv_tuijianPiaoList)
                    .updateData(ticketListEntity.getData().getData());
            rlv_tuijianPiaoList.setAdapter(adapter);
            initMenuDialog(tvPiao);
            menuDialog.show();
        }
    }

    @Override
    public void forumList(CommentListEntity commentListEntity) {
        // Only the first three comments are kept for this page: 7 comments give 3, 2 give 2 and an
        // empty list gives none.
        showComment.clear();
        System.out.println("书籍评论--->>" + commentListEntity.getData().size());
        if (commentListEntity.getData().size() >= 3) {
            for (int i = 0; i < 3; i++) {
                showComment.add(commentListEntity.getData().get(i));
            }
        } else {
            showComment.addAll(commentListEntity.getData());
        }

        // The layout and a new adapter are set on every response, so the list is fully rebuilt
        // after a like or a new comment.
        rlv_bookComment.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_bookComment.setHasFixedSize(true);
        rlv_bookComment.setNestedScrollingEnabled(false);
        SlimAdapter adapter = SlimAdapter.create()
                .register(R.layout.item_book_content_recommend, new SlimInjector<CommentListEntity.DataBean>() {
                    @Override
                    public void onInject(CommentListEntity.DataBean data, IViewInjector injector) {
                        ImageView iv_likeComment = injector.findViewById(R.id.iv_likeComment);
                        TextView tv_inlikeCount = injector.findViewById(R.id.tv_inlikeCount);
                        CircleImageView tv_commentIcon = injector.findViewById(R.id.tv_commentIcon);
                        injector.text(R.id.tv_commentName, data.getNickname());
                        injector.text(R.id.tv_commentContent, data.getContent());
                        Glide.with(mContext).load(data.getImg()).into(tv_commentIcon);
                        injector.text(R.id.tv_commentTime, data.getCreatetime());
                        // A likes_status of 1 shows the liked icon with an orange count; any other
                        // value shows the unliked icon in grey.
                        if (data.getLikes_status() == 1) {
                            //    已经点赞
                            iv_likeComment.setImageResource(R.mipmap.inlike);
                            tv_inlikeCount.setTextColor(Color.parseColor("#fff3690c"));
                        } else {
                            //    未点赞
                            iv_likeComment.setImageResource(R.mipmap.notlike);
                            tv_inlikeCount.setTextColor(Color.parseColor("#666666"));
                        }
                        injector.text(R.id.tv_inlikeCount, data.getLikes_num() + "");
                        iv_likeComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A like tap sends uid and the comment id; isLike re-requests the
                                // comment list on success, so the icon and count change only after
                                // the server reply.
                                presenter.isLikes(uid, data.getId() + "");
                            }
                        });
                    }
                })
                .attachTo(rlv_bookComment)
                .updateData(showComment);
        rlv_bookComment.setAdapter(adapter);
    }

    List<FansListEntity.DataBean> allFans;

    @Override
    public void fansList(FansListEntity fansListEntity) {
        // Badge images for the first three ranks, picked in binding order through allFansPosition.
        int[] medals = new int[]{R.mipmap.first, R.mipmap.second, R.mipmap.third};
        allFansList.clear();
        if (fansListEntity.getCode() == 0) {
            allFans = fansListEntity.getData();
            // Up to two fans are copied as they are, otherwise exactly the first three: 2 gives 2,
            // 3 gives 3 and 10 gives 3.
            if (allFans.size() <= 2) {
                allFansList.addAll(allFans);
            } else {
                for (int i = 0; i < 3; i++) {
                    allFansList.add(allFans.get(i));
                }
            }
            SlimAdapter.create()
                    .register(R.layout.item_book_content_ranking, new SlimInjector<FansListEntity.DataBean>() {
                        @Override
                        public void onInject(FansListEntity.DataBean data, IViewInjector injector) {
                            ImageView iv_fansNum = injector.findViewById(R.id.iv_fansNum);
                            CircleImageView iv_fansIcon = injector.findViewById(R.id.iv_fansIcon);
                            TextView tv_fansName = injector.findViewById(R.id.tv_fansName);
                            TextView tv_fansLevel = injector.findViewById(R.id.tv_fansLevel);
                            TextView tv_money = injector.findViewById(R.id.tv_money);
                            // The badge follows binding order rather than the row's position,
                            // which is why allFansPosition is reset after each binding.
                            iv_fansNum.setImageResource(medals[allFansPosition++]);
                            Glide.with(mContext).load(data.getImg()).into(iv_fansIcon);
                            tv_fansName.setText(data.getName());
                            tv_money.setText(data.getMoney() + "御币");
                        }
                    })
                    .updateData(allFansList)
                    .attachTo(rlv_fansRanking);

            // Resetting here lets the next response start again at the first-place badge.
            allFansPosition = 0;
        }
    }

    @Override
    public void hotRecommend(HotRecommendList hotRecommendList) {
        System.out.println("精品推荐数据" + hotRecommendList.getData().size());
        if (hotRecommendList.getCode() == 0) {
            SlimAdapter adapter = SlimAdapter.create()
                    .register(R.layout.item_book_cover, new SlimInjector<HotRecommendList.DataBean>() {
                        @Override
                        public void onInject(HotRecommendList.DataBean data, IViewInjector injector) {
                            ImageView iv_bookCover = injector.findViewById(R.id.iv_bookCover);
                            TextView tv_bookName = injector.findViewById(R.id.tv_bookName);
                            // Titles are limited to one line of about four characters' width so
                            // the four-column grid stays even.
                            tv_bookName.setMaxEms(4);
                            tv_bookName.setMaxLines(1);
                            tv_bookName.setText(data.getAlbum_name());
                            Glide.with(mContext).load(data.getImg()).into(iv_bookCover);
                            injector.clicked(R.id.ll_bookConver, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Switches the page to the tapped book: album is set first so
                                    // fansList and later intents use the new id; the other
                                    // requests pass the id directly. The user's coin balance is
                                    // not re-requested, and entity is replaced only when bookIndex
                                    // succeeds.
                                    album = data.getId() + "";
                                    presenter.bookIndex(data.getId() + "");
                                    presenter.forumList(uid + "", data.getId() + "", "", "");
                                    presenter.authorOther(data.getId() + "");
                                    presenter.fansList(album, "", "");
                                    presenter.hotRecommend();
                                }
                            });
                        }
                    })
                    .updateData(hotRecommendList.getData())
                    .attachTo(rlv_recommend);
            rlv_recommend.setAdapter(adapter);
        }
    }

    @Override
    public void authorOther(OtherBookEntity otherBookEntity) {
        if (otherBookEntity.getCode() == 0) {
            if (otherBookEntity.getData() != null) {
                System.out.println("作者其他作品上传" + otherBookEntity.getData().size());
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // The author's other works scroll in one horizontal row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv_authorOther.setLayoutManager(layoutManager);
                rlv_authorOther.setHasFixedSize(true);
                rlv_authorOther.setNestedScrollingEnabled(false);
                SlimAdapter adapter = SlimAdapter.create()
                        .register(R.layout.item_book_cover, new SlimInjector<OtherBookEntity.DataBean>() {
                            @Override
                            public void onInject(OtherBookEntity.DataBean data, IViewInjector injector) {
                                ImageView imageView = injector.findViewById(R.id.iv_bookCover);
                                Glide.with(mContext).load(data.getImg()).into(imageView);
                                TextView textView = injector.findViewById(R.id.tv_bookName);
                                textView.setText(data.getAlbum_name() + "");
                                injector.clicked(R.id.ll_bookConver, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same switch-over as a recommended book: album is updated
                                        // first, then every section is re-requested for the tapped
                                        // book.
                                        album = data.getId() + "";
                                        System.out.println("书籍ID" + data.getId());
                                        presenter.bookIndex(data.getId() + "");
                                        presenter.forumList(uid + "", data.getId() + "", "", "");
                                        presenter.authorOther(data.getId() + "");
                                        presenter.fansList(album, "", "");
                                        presenter.hotRecommend();
                                    }
                                });
                            }
                        })
                        .updateData(otherBookEntity.getData())
                        .attachTo(rlv_authorOther);
                rlv_authorOther.setAdapter(adapter);
            }
        }
    }

    @Override
    public void bookIndex(BookContentEntity bookContentEntity) {
        System.out.println("书籍详情返回" + bookContentEntity.getData().getAlbum_info().toString());
        // Only code 0 stores the response, ends the loading indicator and fills the header; any
        // other code leaves the previous book's header and entity in place.
        if (bookContentEntity.getCode() == 0) {
            this.entity = bookContentEntity;
            loadingEnd();
            BookContentEntity.DataBean.AlbumInfoBean album_info = bookContentEntity.getData().getAlbum_info();
            Glide.with(mContext).load(album_info.getImg()).into(iv_bookIcon);
            tv_bookName.setText(album_info.getAlbum_name());
            tv_bookContent.setText(album_info.getAuthor());
            System.out.println("文章字数" + album_info.getWords_num());
            tv_bookClass.setText("类别:" + album_info.getCate_name());
            tv_wordNum.setText("字数:" + album_info.getWords_num());
            tv_clickCount.setText("总点击:" + album_info.getClicks_all() + "");
            tv_bookInfo.setText("简介:" + album_info.getAlbum_info());
            // The latest-chapter label becomes clickable only once its title is known, and opens
            // MysubscribeActivity for the current album.
            tv_updateInfo.setOnClickListener(this);
            tv_updateInfo.setText(bookContentEntity.getData().getNew_chapter().getTitle());
        }
    }

    @Override
    public void isLike(CommentLike commentLike) {
        // On success the comment list is fetched again, so like status and count come from the
        // server rather than being changed locally.
        if (commentLike.getCode() == 0) {
            presenter.forumList(uid + "", album + "", "", "");
        }
    }

    @Override
    public void getCoin(YubiBean yubiBean) {
        // Only a code 0 response replaces the stored balance; others keep the previous value.
        if (yubiBean.getCode() == 0) {
            this.yubiBean = yubiBean;
        }
    }

    @Override
    public void showProgress() {
        System.out.println("进度条--->加载");
        loadingStart();
    }

    @Override
    public void hideProgress() {
        System.out.println("进度条--->消失");
        loadingEnd();
    }

    @Override
    public void toast(String content) {
        toastShort(content);
    }

    /**
     * Reused by every gift dialog; getGifs clears and refills it and the adapter's taps change its
     * selection flags.
     */
    List<GifsModel> gifsModels = new ArrayList<>();
    /**
     * The at most three comments shown on this page, refilled by forumList.
     */
    List<CommentListEntity.DataBean> showComment = new ArrayList<>();
    LinearLayout ll_select_gifs;

    @Override
    public void onClick(View v) {
        // One handler serves the header buttons, the comment and question bars and the close
        // button of both text dialogs.
        switch (v.getId()) {
            case R.id.tv_updateInfo:
                Intent intent1 = new Intent(this, MysubscribeActivity.class);
                intent1.putExtra("album", album + "");
                startActivity(intent1);
                break;
            case R.id.tv_showComment:
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("album", album + "");
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.ll_comment: {
                // The comment dialog closes through tv_closeDialog routed back to this handler;
                // sending closes it first, and addComment refreshes the list when the server
                // confirms.
                View inflate = View.inflate(mContext, R.layout.dialog_comment, null);
                TextView tv_closeDialog = inflate.findViewById(R.id.tv_closeDialog);
                TextView tv_sendComment = inflate.findViewById(R.id.tv_sendComment);
                EditText et_commentContent = inflate.findViewById(R.id.et_commentContent);
                tv_closeDialog.setOnClickListener(this);
                tv_sendComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuDialog.dismiss();
                        presenter.addComment(album, "", "", et_commentContent.getText().toString().trim());
                    }
                });
                initMenuDialog(inflate);
                menuDialog.show();
                break;
            }
            case R.id.tv_fansPaiming:
                Intent paihang_intent = new Intent(this, FansPaihangActivity.class);
                paihang_intent.putExtra("album", album + "");
                startActivity(paihang_intent);
                break;
            case R.id.ll_tiwen: {
                // The question dialog needs the coin balance; until a getCoin reply has brought
                // it, the tap only says so.
                if (yubiBean == null) {
                    toastShort("未获取到御币余额");
                    break;
                }
                // The question dialog reuses the comment layout but shows its coin row so a coin
                // amount is sent with the question.
                View dialogView = View.inflate(mContext, R.layout.dialog_comment, null);
                TextView tv_closeDialog = dialogView.findViewById(R.id.tv_closeDialog);
                TextView tv_sendComment = dialogView.findViewById(R.id.tv_sendComment);
                ImageView tv_minusGiveYubi = dialogView.findViewById(R.id.tv_minusGiveYubi);
                ImageView tv_addGiveYubi = dialogView.findViewById(R.id.tv_addGiveYubi);
                TextView tv_myYubi = dialogView.findViewById(R.id.tv_myYubi);
                EditText et_commentContent = dialogView.findViewById(R.id.et_commentContent);
                RelativeLayout ll_yubiInput = dialogView.findViewById(R.id.ll_yubiInput);
                ll_yubiInput.setVisibility(View.VISIBLE);
                EditText et_GiveInputYubi = dialogView.findViewById(R.id.et_GiveInputYubi);
                //  提问框
                et_commentContent.setHint("发表提问");
                tv_closeDialog.setOnClickListener(this);
                et_GiveInputYubi.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Caps the coin entry at the stored balance; with a balance of 30, typing
                        // 45 leaves 30.
                        if (!"".equals(String.valueOf(s))) {
                            if (Integer.parseInt(String.valueOf(s)) > Integer.parseInt(yubiBean.getData().getCoin_sum() + "")) {
                                et_GiveInputYubi.setText(String.valueOf(yubiBean.getData().getCoin_sum()));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tv_addGiveYubi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = et_GiveInputYubi.getText().toString().trim();
                        if ("".equals(input)) {
                            return;
                        } else {
                            // Adds one while the value is at or below the balance; the step past
                            // it is clamped back by the watcher above.
                            if (Integer.parseInt(input) > yubiBean.getData().getCoin_sum()) {
                                System.out.println("增加御币" + input);
                                return;
                            } else {
                                System.out.println("增加御币" + String.valueOf(Integer.parseInt(input) + 1));
                                et_GiveInputYubi.setText(String.valueOf(Integer.parseInt(input) + 1));
                                return;
                            }
                        }
                    }
                });
                tv_minusGiveYubi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = et_GiveInputYubi.getText().toString().trim();
                        if ("".equals(input)) {
                            return;
                        } else {
                            if (Integer.parseInt(input) <= 1) {
                                return;
                            } else {
                                et_GiveInputYubi.setText(String.valueOf(Integer.parseInt(input) - 1));
                                return;
                            }
                        }
                    }
                });
                tv_sendComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty question is rejected with a toast and the dialog stays open;
                        // otherwise the text, album and coin entry are sent and the dialog closes.
                        String trim = et_commentContent.getText().toString().trim();
                        if (!"".equals(trim)) {
                            presenter.contentRequire(trim, album, et_GiveInputYubi.getText().toString().trim());
                            menuDialog.dismiss();
                        } else {
                            toastShort("请输入提问内容");
                        }
                    }
                });
                // Needs yubiBean from an earlier successful getCoin to show the balance.
                tv_myYubi.setText("余额:" + yubiBean.getData().getCoin_sum() + "御币");
                initMenuDialog(dialogView);
                menuDialog.show();
                break;
            }
            case R.id.tv_read:
                // Opens the reader at the book's latest chapter, using the album, the numeric uid
                // and the header data held in entity.
                Book book = new Book();
                try {
                    book.setAlbum_id(album);
                    book.setUid(Integer.parseInt(uid));
                    book.setImg(entity.getData().getAlbum_info().getImg());
                    book.setAlbum_name(entity.getData().getAlbum_info().getAlbum_name());
                    book.setAuthor(entity.getData().getAlbum_info().getAuthor());
                    book.setNew_chapter_id(entity.getData().getNew_chapter().getId());
                    ReadActivity.startActivity(this, book, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_toSubs:
                Intent intent2 = new Intent(this, MysubscribeActivity.class);
                intent2.putExtra("album", album + "");
                startActivity(intent2);
                break;
            case R.id.tv_closeDialog:
                // Closes whichever bottom dialog was built last, since menuDialog always holds the
                // newest one.
                menuDialog.dismiss();
                break;
            // The shelf result is reported in addBookShelf from the response text.
            case R.id.tv_addShujia:
                presenter.addBookShelf(album);
                break;
        }
    }

    /**
     * Builds a new full-width dialog anchored to the bottom with the slide animation, closable by
     * tapping outside or by back. It replaces menuDialog but does not show it, so callers call
     * show afterwards.
     */
    private void initMenuDialog(View view) {
        menuDialog = new Dialog(this, R.style.dialog_bottom_full);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        Window window = menuDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initTuijianPiaoDialog() {
        // Only requests the recommendation-ticket data; the dialog is built in getTicketList when
        // the response arrives.
        presenter.getTicketList(uid + "", album, "", "");
    }

    /**
     * Delivered on the main thread, so it can start an activity directly; only ZHANGJIE messages
     * are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage message) {
        System.out.println("获取数据" + message);
        if (message.getContentType() == EventConstant.ZHANGJIE) {
            //   跳转阅读页面
            System.out.println("获取数据章节");
            Book book = new Book();
            try {
                book.setAlbum_id(album);
                book.setUid(Integer.parseInt(uid));
                book.setImg(entity.getData().getAlbum_info().getImg());
                book.setAlbum_name(entity.getData().getAlbum_info().getAlbum_name());
                book.setAuthor(entity.getData().getAlbum_info().getAuthor());
                // The message text is parsed as the chapter id to open, and the extra "1" argument
                // goes to ReadActivity's four-argument start. A non-numeric message, or entity not
                // yet set, is caught and printed.
                book.setNew_chapter_id(Integer.parseInt(message.getMessage().toString()));
                ReadActivity.startActivity(this, book, false,"1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // Unregisters only if still registered, so a second destroy call does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //加载广告
    private void loadBannerAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        //permission check
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(640.f, 0.f) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320 )
                .setAdCount(1)
                .build();
        //请求广告，加载到广告后渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed load clears the ad container so no stale ad stays on screen.
            @Override
            public void onError(int code, String message) {
                System.out.println("加载失败" + code + "message" + message);
                fl_contentAd.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result is ignored and the container keeps whatever it held.
                if (ads == null || ads.size() == 0) {

                    return;
                }

                // Only the first ad is used, matching the request for a single ad. Rendering is
                // asynchronous, and the resulting view is placed in onRenderSuccess.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }

        });
    }


    private void bindAdListener(TTNativeExpressAd bannerAd) {
        // Click and show events are accepted without action; only the render outcome changes the
        // layout.
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("加载失败" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                System.out.println("加载成功");
                // Clearing first keeps at most one ad view in the container when a render succeeds
                // again.
                fl_contentAd.removeAllViews();
                fl_contentAd.addView(view);
            }

        });

        //如果是下载类型的广告，可以注册下载监听器
        if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // This download listener is attached only to a download ad; any other ad returns before
        // this point.
        bannerAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active-download callback changes the flag; later progress
                // callbacks leave it true.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

}
