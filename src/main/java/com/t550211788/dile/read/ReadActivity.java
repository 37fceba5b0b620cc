/*
 * Runs the book reader screen. It takes a Book from the intent, hands it to the page view's
 * PageLoader, and asks the presenter for the chapter list, which returns through showCategory,
 * finishChapter and errorChapter. Page and chapter callbacks from the loader keep the seek bar,
 * the category list and the saved position (zhangjie, savePage) in step, and restart a 100 ms
 * timer that adds to coinNum once a page has stayed open for about three seconds. EventBus
 * messages carry page text for read-aloud, page turns, recommendation jumps and color changes, and
 * a popup built by tingshu sets the speech options and a stop timer. In onDestroy the reading
 * record is saved to SharedPreUtils, the loader is closed and the coin count is reported.
 */
package com.t550211788.dile.read;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.AdStatusModel;
import com.t550211788.dile.mvp.entity.FangyanBean;
import com.t550211788.dile.nqu.OpenVipActivity;
import com.t550211788.dile.nqu.RecommendBookActivity;
import com.t550211788.dile.read.api.Netapi;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.read.model.SectionBean;
import com.t550211788.dile.utils.KqwSpeechCompound;
import com.t550211788.dile.utils.TTAdManagerHolder;
import com.t550211788.dile.widget.MyDialog;
import com.t550211788.dile.widget.RoundProgressBar;
import com.zhouyou.view.seekbar.SignSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ReadContract.View to receive ReadPresenter's results, and is also the click listener
 * for the read-aloud popup's tabs, voice buttons and switch.
 */
public class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View, View.OnClickListener {
    /**
     * Intent keys read in initData. The book extra is required, because initData calls getAlbum_id
     * on it straight away.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    /**
     * Request code that onActivityResult checks so it can re-apply the full-screen setting when
     * that screen returns.
     */
    public static final int REQUEST_MORE_SETTING = 1;

    private static final String TAG = "ReadActivity";

    /**
     * Message codes for mHandler. WHAT_CATEGORY scrolls the category list to the current chapter,
     * and WHAT_CHAPTER opens the chapter once it has loaded.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;

    @BindView(R.id.iv_bottomBg)
    ImageView iv_bottomBg;
    @BindView(R.id.tv_addCoin)
    TextView tv_addCoin;
    @BindView(R.id.iv_read_coin_icon)
    ImageView iv_coin;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.rl_coinBg)
    RelativeLayout rl_coinBg;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;

    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_tv_category)
    TextView mTvCategory;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.cprogress)
    RoundProgressBar cprogress;
    @BindView(R.id.read_tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_lookVideo)
    TextView tv_lookVideo;
    @BindView(R.id.fl_bottom_ad)
    FrameLayout fl_bottom_ad;
    @BindView(R.id.tv_tingshu)
    ImageView tv_tingshu;
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.muluAd)
    FrameLayout muluAd;

    /**
     * Created in initWidget from the page view and set to null in onDestroy after closeBook, so no
     * callback or message may reach it after that point.
     */
    private PageLoader mPageLoader;
    private CategoryAdapter mCategoryAdapter;
    private ReadSettingDialog mSettingDialog;
    /**
     * Stop-speech timer started from the read-aloud switch. It is disposed when it fires, when
     * speech is switched off, and in onDestroy.
     */
    Disposable closeTimeDisposable;
    RelativeLayout nativeADContainer;
    /**
     * Acquired in onResume and released in onPause, so the two calls must stay paired.
     */
    private PowerManager.WakeLock mWakeLock;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    /**
     * Per-page coin timer from startTime. It is disposed and replaced on every page or chapter
     * change, and disposed in onDestroy.
     */
    Disposable disposable;
    /**
     * Timer from startAdTime that adds two coins and clears isAdpage at tick 30.
     */
    Disposable adTimeDisposable;
    //书籍对象
    private Book mCollBook;
    /**
     * Album id of the book. It is used for presenter calls, for the progress report, and as the
     * SharedPreUtils key of the reading record.
     */
    private String mBookId;
    MyDialog menuDialog;
    SignSeekBar sb_yusu;
    LinearLayout ll_voice;
    LinearLayout ll_voiceSetting;
    SignSeekBar sb_dingshi;
    AnimationSet set;
    TextView tv_ting1;
    TextView tv_ting2;
    TextView tv_yindiao;
    TextView tv_sudu;
    TextView tv_dingshi;
    TextView tv_ting3;
    TextView tv_ting4;
    TextView tv_seekRight;
    TextView tv_seekLeft;
    TextView tv_kaiguan;
    RecyclerView rlc_fangyan;
    TextView tv_fangyan;
    /**
     * All three URIs are watched by mBrightObserver. The auto-brightness adjustment setting has no
     * public constant, so its URI is looked up by the setting's name.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Set when the page view requests an ad page, and cleared when the two-coin ad timer
     * completes.
     */
    boolean isAdpage = false;
    /**
     * Chapter position from the last onChapterChange. onDestroy saves it together with savePage
     * and the user name, and showCategory reads it back.
     */
    private int zhangjie = 0;
    private int page = 0;
    private SharedPreUtils sharedPreUtils = SharedPreUtils.getInstance();

    /**
     * Page count of the current chapter, from onPageCountChange. onPageChange compares the
     * position against count - 1 to detect the last page.
     */
    int count = 0;
    /**
     * Starts true and isMyBook leaves it unchanged, so addBook asks before leaving.
     */
    boolean isNotMyBook = true;
    private int zhiliang;
    private int fangyan;
    private int dingshi;
    /**
     * Coins earned in this session: one per completed page timer and two per completed ad timer.
     * onDestroy sends the total to goldRead.
     */
    private int coinNum = 0;
    /**
     * Speech speed on a 0 to 100 scale, 50 by default. It is passed as text to setParam when
     * reading starts from the switch.
     */
    private int yushu = 50;
    StringBuilder sb = new StringBuilder();
    /**
     * Text lines of the current page from the last TING event. It stays null until the first such
     * event arrives.
     */
    List<String> lines;
    KqwSpeechCompound kqwSpeechCompound;
    PopupWindow popupWindow;

    //内容
    private int colorPosition = 0;


    /**
     * Posting through this handler runs the work on the main thread after the current callback has
     * returned.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    // Runs from the message that requestChapters posts, so the list scrolls after
                    // the loader's callback has finished.
                    mLvCategory.setSelection(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.openChapter();
                    break;
            }
        }
    };

    /**
     * Registered in initWidget and unregistered in onDestroy. Each battery or clock broadcast is
     * passed to the page loader so its status line stays current.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Raw level extra, 0 when the extra is absent.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                // ACTION_TIME_TICK arrives once a minute, so the page clock refreshes at that
                // rate.
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Reacts to system brightness changes only while the settings dialog reports that brightness
     * follows the system. It is registered in onStart and unregistered in onStop.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // This callback carries no URI. With uri null, none of the three URIs match and only
            // the last branch logs.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            //只在亮度跟随系统时响应外部的亮度变化
            if (!selfChange && mSettingDialog.isBrightFollowSystem()) {
                // A change of mode alone only logs. Brightness is applied on the next value
                // change.
                if (BRIGHTNESS_MODE_URI.equals(uri)) {
                    Log.d(TAG, "亮度模式改变");
                } else if (BRIGHTNESS_URI.equals(uri)
                        && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为手动模式 值改变");
                    // In manual mode the window takes the new system value, so the reader keeps
                    // matching the system slider.
                    BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
                } else if (BRIGHTNESS_ADJ_URI.equals(uri)
                        && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为自动模式 值改变");
                    // In auto mode the window brightness is reset through setDefaultBrightness
                    // instead of being set to a fixed value.
                    BrightnessUtils.setDefaultBrightness(ReadActivity.this);
                } else {
                    Log.d(TAG, "亮度调整 其他");
                }
            }
        }
    };
    private boolean isCollected = false;
    private boolean isNightMode = false;
    private boolean isFullScreen = false;
    /**
     * Guards the brightness observer, so that onStart registers it only once and onStop
     * unregisters it only once.
     */
    private boolean isRegistered = false;
    /**
     * Page position that onPause reports and onDestroy saves. It is reset to 0 on a chapter
     * change, and showing page 0 does not update it.
     */
    private int savePage = 0;
    /**
     * Copied to the isTing preference whenever it changes, so code reading that preference sees
     * the current speaking state.
     */
    private boolean isTing = false;
    int count1 = 0;

    /*******************************************常规广告设置**********************************************/

    TTAdNative mTTAdNative; // 常规广告申明
    AdSlot adSlot; // 常规广告位
    private boolean mHasShowDownloadActive = false; // 常规广告位下载安装回调
    private View mAdView;  // 常规广告缓存
    private TTNativeExpressAd mTTAd; // 广告缓存
    private Context mContext = this; // 上下文
    /**
     * Opens the reader for a book. The Book travels as a Serializable intent extra.
     */
    public static void startActivity(Context context, Book book, boolean isCollected) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_COLL_BOOK, book));

    }

    /**
     * Same as the three-argument form, plus a type extra. showCategory treats type "1" as a jump
     * to recordPos instead of the saved record.
     */
    public static void startActivity(Context context, Book book, boolean isCollected, String type) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra("type", type)
                .putExtra(EXTRA_COLL_BOOK, book));

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_read;
    }

    @Override
    protected ReadContract.Presenter bindPresenter() {
        return new ReadPresenter();
    }

    /**
     * Reads the book, the collected flag and the night-mode and full-screen settings before the
     * widgets use them, and registers for EventBus messages; onDestroy unregisters.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCollBook = (Book) getIntent().getSerializableExtra(EXTRA_COLL_BOOK);
        EventBus.getDefault().register(this);
        //是否被收藏
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        //获取配置
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        mBookId = mCollBook.getAlbum_id();
        // The shared speaking flag starts false, matching isTing, for the new screen.
        SharedPreUtils.getInstance().putBoolean("isTing", isTing);
    }

    @Override
    protected void setUpToolbar(Toolbar toolbar) {
        super.setUpToolbar(toolbar);
        // The toolbar title is the book's category name.
        toolbar.setTitle(mCollBook.getCate_name());
        // The status bar becomes transparent. initTopMenu pads the top menu by the status bar
        // height to match.
        SystemBarUtils.transparentStatusBar(this);
    }

    /**
     * Builds the page view's loader, the settings dialog, receivers, brightness, wake lock, menus,
     * cover and ad hooks, the page colors and the read-aloud button. The steps run in order
     * because later ones use mPageLoader and mSettingDialog.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void initWidget() {
        super.initWidget();
        // On API 11 through 17 the page view draws in software.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
                && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //获取页面加载器
        mPageLoader = mPvPage.getPageLoader(mCollBook);
        //锁定侧边栏，禁止手势滑出
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Besides the lock, the drawer is kept from taking touch focus. Only the category button
        // opens it.
        mDlSlide.setFocusableInTouchMode(false);

        // The settings dialog needs mPageLoader, so it is created after the loader.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);

        setUpAdapter();
        //夜间模式按钮的状态
        toggleNightMode();

        //进行注册
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level as
        // soon as it is registered.
        registerReceiver(mReceiver, filter);
        //初始化屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            // With auto brightness the system level is used; otherwise the saved level from
            // ReadSettingManager is applied.
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        //阅读时保持屏幕亮起
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).
                newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");

        //隐藏StatusBar
        mPvPage.post(() -> hideSystemBar());


        //顶部菜单留出状态栏高度
        initTopMenu();
        //底部菜单适配导航栏
        initBottomMenu();

        isMyBook();
        // The cover page is built once from the book's image, title and author, and the page view
        // gets it through getCoverPageView.
        View mCoverpageView = LayoutInflater.from(this).inflate(R.layout.layout_cover_view, null, false);
        ImageView iv_readCover = mCoverpageView.findViewById(R.id.iv_readCover);
        TextView tv_accpet = mCoverpageView.findViewById(R.id.tv_accpet);
        TextView tv_readTitle = mCoverpageView.findViewById(R.id.tv_readTitle);
        TextView tv_bookFrom = mCoverpageView.findViewById(R.id.tv_bookFrom);
        // Glide loads the cover image into the view asynchronously.
        Glide.with(this).load(mCollBook.getImg()).into(iv_readCover);
        tv_readTitle.setText(mCollBook.getAlbum_name());
        tv_bookFrom.setText(mCollBook.getAuthor() + " 著作");
        tv_accpet.setText("<<" + mCollBook.getAlbum_name() + ">>由" + mCollBook.getAuthor() + "授权晨星书苑授权发行");
        // The page view asks for ad pages and the cover page through this listener.
        mPvPage.setReaderAdListener(new PageView.ReaderAdListener() {
            @Override
            public void onRequestAd() {
                System.out.println("记载广告---->>>");
                // isAdpage stays true until the ad timer clears it.
                isAdpage = true;
                // Each request inflates a new ad layout, and getAdView returns the newest one.
                // Before the first request it returns null.
                mAdView = View.inflate(ReadActivity.this, R.layout.ad_layout, null);
                RelativeLayout ll_adLayout = mAdView.findViewById(R.id.ll_adLayout);
                RelativeLayout rl_fu = mAdView.findViewById(R.id.rl_fu);
                // loadADTen puts the rendered ad into this container, so the field must be set
                // before that call.
                container = mAdView.findViewById(R.id.container);
                loadADTen();
            }

            @Override
            public View getAdView() {
                return mAdView;
            }

            @Override
            public View getCoverPageView() {
                return mCoverpageView;
            }
        });

        tv_book_name.setText("" + mCollBook.getAlbum_name());
        // Thirty steps match the paying tick in startTime and startAdTime, at one step per 100 ms
        // tick.
        cprogress.setMax(30);
        cprogress.setTextIsDisplayable(false);
        // Five page colors. Indexes 0 to 4 match colorPosition and the pageColor preference.
        Drawable[] colors = {

                ContextCompat.getDrawable(this, R.color.nb_read_bg_1),
                ContextCompat.getDrawable(this, R.color.nb_read_bg_2),
                ContextCompat.getDrawable(this, R.color.nb_read_bg_3),
                ContextCompat.getDrawable(this, R.color.nb_read_bg_4),
                ContextCompat.getDrawable(this, R.color.nb_read_bg_5)
        };
        // "pageColor" holds an index from 0 to 4, written by the SWITCH_COLOR event. An empty string
        // means nothing is saved. A non-numeric value makes parseInt throw, and an index outside
        // 0..4 falls outside colors.
        String typecolor = SharedPreUtils.getInstance().getString("pageColor");
        // toggleNightMode ran earlier with colorPosition still 0, so in day mode both backgrounds
        // hold color 0 until they are replaced here from the saved index.
        if (!"".equals(typecolor)) {
            colorPosition = Integer.parseInt(typecolor);
            // In night mode the black backgrounds from toggleNightMode stay. Only colorPosition is
            // updated, for a later switch to day mode.
            if (!isNightMode) {
                if (!"".equals(typecolor)) {
                    rl_coinBg.setBackground(colors[Integer.parseInt(typecolor)]);
                    iv_bottomBg.setBackground(colors[Integer.parseInt(typecolor)]);
                } else {
                    rl_coinBg.setBackground(colors[0]);
                    iv_bottomBg.setBackground(colors[0]);
                }
            }

        }

        // Each tap builds a new popup and binds fresh views in tingshu. Earlier choices carry over
        // only through fields such as yushu, closeTime and voiceZhiliang.
        tv_tingshu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View popupWindowView = View.inflate(ReadActivity.this, R.layout.dialog_ting, null);

                // Full width and as tall as its content. The transparent background set next lets
                // an outside touch dismiss the popup.
                popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                //设置一个透明的背景，点击外部可关闭弹窗
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                //设置可以获取焦点
                popupWindow.setFocusable(true);

                //设置可以触摸弹出框以外的区域
                popupWindow.setOutsideTouchable(true);

                //设置弹窗的显示位置
                popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0);
                // Binds the popup's controls and sets their labels before any reading starts.
                tingshu(popupWindowView);
                // The text is the page's lines from the last TING event; before one has come,
                // only the popup opens. sb starts empty for each reading.
                if (lines != null) {
                    // The trimmed lines are joined into one string, so the text is spoken without
                    // line breaks.
                    sb.setLength(0);
                    for (String line : lines) {
                        sb.append(line.trim());
                    }
                    // A new speech object is made for each tap and is given the joined page text.
                    kqwSpeechCompound = new KqwSpeechCompound(ReadActivity.this);
                    kqwSpeechCompound.speaking(sb.toString());
                    isTing = true;
                    SharedPreUtils.getInstance().putBoolean("isTing", isTing);
                }
            }
        });

        // The community button opens the VIP screen.
        mTvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadActivity.this, OpenVipActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Banner size with a 6.4 to 1 width-to-height ratio. On a 1080-pixel-wide screen the height is
     * round(1080 / 6.4) = round(168.75) = 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Volume keys turn pages only while the isOpen preference is true, and onDestroy resets that
     * preference to false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("isOpen" + SharedPreUtils.getInstance().getBoolean("isOpen", false));
        if (SharedPreUtils.getInstance().getBoolean("isOpen", false)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // Volume up calls hasPrev and volume down calls hasNext on the page animation's
                // listener. Returning true stops the system from changing the volume.
                mPvPage.mPageAnim.mListener.hasPrev();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPvPage.mPageAnim.mListener.hasNext();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                //静音键不处理
                return false;
            }
        }
        // Other keys, and every key when the option is off, get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Restarts the ad-page coin circle, but only after a page timer has existed (disposable set)
     * and the circle view is bound. Ticks are numbered from 0 and come every 100 ms, so tick 30
     * arrives about 3.1 s after the start. At that tick two coins are added, the icon and the "+2"
     * label appear, isAdpage is cleared and the timer stops itself.
     */
    private void startAdTime() {
        if (disposable != null) {
            if (disposable.isDisposed()) {
                disposable.dispose();
            }
            if (cprogress != null) {
                tv_addCoin.setVisibility(View.INVISIBLE);
                iv_coin.setVisibility(View.INVISIBLE);
                cprogress.setProgress(0);
                // adTimeDisposable is assigned as soon as subscribe returns. The first tick arrives
                // 100 ms later, so the field is already set when tick 30 disposes it.
                adTimeDisposable = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The circle fills one step per tick and reaches its maximum of 30 at the
                        // paying tick.
                        cprogress.setProgress(aLong.intValue());
                        if (30 == aLong) {
                            coinNum = coinNum + 2;
                            tv_addCoin.setVisibility(View.VISIBLE);
                            iv_coin.setVisibility(View.VISIBLE);
                            tv_addCoin.setText("+2金币");
                            isAdpage = false;
                            if (adTimeDisposable != null) {
                                adTimeDisposable.dispose();
                            }
                        } else {
                            System.out.println("妹有获得金币");
                        }
                    }
                });
            }

        }

    }

    /**
     * Starts the per-page coin circle on the main thread, and callers dispose the previous timer
     * first. Counting 100 ms ticks from 0, the circle is full and one coin is added at tick 30,
     * about 3.1 s after the page appears. The timer then disposes itself.
     */
    private void startTime(int minute) {
        if (cprogress != null) {
            tv_addCoin.setVisibility(View.INVISIBLE);
            iv_coin.setVisibility(View.INVISIBLE);
            // The coin icon and label stay hidden until the timer pays out.
            cprogress.setProgress(0);
            disposable = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void accept(Long aLong) throws Exception {
                    cprogress.setProgress(aLong.intValue());
                    if (30 == aLong) {
                        coinNum = coinNum + 1;
                        tv_addCoin.setVisibility(View.VISIBLE);
                        iv_coin.setVisibility(View.VISIBLE);
                        tv_addCoin.setText("+1金币");
                        // disposable is assigned as soon as subscribe returns, long before the
                        // first tick at 100 ms, so it is already set when tick 30 arrives.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    } else {
                        System.out.println("妹有获得金币");
                    }
                }
            });
        }

    }



    /*******************************************常规广告加载**********************************************/

    private RelativeLayout container;
    /**
     * Requests one express ad. Loading and rendering are asynchronous, and bindAdListener puts the
     * view into container when rendering succeeds.
     */
    public void loadADTen() { // 常规广告申请加载
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") // 常规广告位Id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(600, 0)
                .setImageAcceptedSize(600, 350)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String message) {
                System.out.println("加载失败" + i + "message" + message);
                // On a load error the container is emptied, so the ad page shows no earlier ad.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd, container);
                // Rendering finishes later, and onRenderSuccess in bindAdListener adds the view.
                mTTAd.render();
            }
        });
    }


    /**
     * From KitKat on, the status bar is transparent, so the top menu is padded by the status bar
     * height to keep its content below it.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * In full screen the bottom menu is raised by the navigation bar height; otherwise its margin
     * goes back to 0. onActivityResult calls this again when the setting changes.
     */
    private void initBottomMenu() {
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mLlBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());
    }

    /**
     * Brings the night-mode button and the coin and bottom backgrounds in line with isNightMode.
     * The button offers the other mode, night mode uses black, and day mode uses
     * colors[colorPosition].
     */
    private void toggleNightMode() {
        if (isNightMode) {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_morning);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_night);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        System.out.println("初始化夜间模式" + isNightMode);
        if (isNightMode) {
            System.out.println("这里是夜间模式 想办法变黑");

            GradientDrawable normalBg = new GradientDrawable();
            normalBg.setColor(Color.parseColor("#000000"));
            iv_bottomBg.setBackground(normalBg);
            rl_coinBg.setBackground(normalBg);
        } else {
            Drawable[] colors = {

                    ContextCompat.getDrawable(this, R.color.nb_read_bg_1),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_2),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_3),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_4),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_5)
            };
            // colorPosition must be in 0..4 here.
            rl_coinBg.setBackground(colors[colorPosition]);
            iv_bottomBg.setBackground(colors[colorPosition]);

        }


    }

    /**
     * Fast scroll helps on long chapter lists. The items arrive later through refreshItems in
     * onCategoryFinish.
     */
    private void setUpAdapter() {


        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
    }

    /**
     * Attaches the render listener that places the ad into container. Only download-type ads also
     * get a download listener; other types return after the render listener is set.
     */
    private void bindAdListener(TTNativeExpressAd ad, RelativeLayout container) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                System.out.println("加载成功");
                // The container is cleared first, so it holds only the latest rendered ad.
                container.removeAllViews();
                container.addView(view);
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is set on the first progress callback and stays set.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Subscribes mBrightObserver to the three brightness URIs once, and isRegistered blocks a
     * second registration. Any exception is swallowed and leaves isRegistered false, so the next
     * onStart tries again.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver cr = getContentResolver();
                // An earlier registration is dropped first, so the observer is not subscribed
                // twice to the same URI.
                cr.unregisterContentObserver(mBrightObserver);
                // false means only these exact URIs are watched, not URIs below them.
                cr.registerContentObserver(
                        BRIGHTNESS_MODE_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(
                        BRIGHTNESS_URI,
                        false, mBrightObserver);
                cr.registerContentObserver(
                        BRIGHTNESS_ADJ_URI,
                        false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Undoes registerBrightObserver in onStop. If unregistering throws, the error is swallowed and
     * isRegistered stays true.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable throwable) {
        }
    }


    /**
     * Wires the look-video sheet, the loader callbacks, the seek bar, touch handling and the menu
     * buttons. mPageLoader and mSettingDialog from initWidget must already exist.
     */
    @Override
    protected void initClick() {
        super.initClick();
        // A non-empty adTime preference hides the look-video button from the start.
        if (!SharedPreUtils.getInstance().getString("adTime").equals("")) {
            tv_lookVideo.setVisibility(View.GONE);
        }
        tv_lookVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day of the month, stored under "day" when a choice is accepted.
                Calendar mCal = Calendar.getInstance();
                int today = mCal.get(Calendar.DATE);
                System.out.println("当前日期" + today);
                new ActionSheetDialog(ReadActivity.this).builder().setTitle("请选择")
                        .addSheetItem("看视频加金币", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                // An empty stored count means first use: the field goes from 0 to
                                // 1 and is saved.
                                if (sharedPreUtils.getString("lookCoinCount").equals("")) {
                                    lookCoinCount = lookCoinCount + 1;
                                    sharedPreUtils.putString("lookCoinCount", "" + lookCoinCount);
                                    sharedPreUtils.putString("day", "" + today);
                                    lookAdType = "1";

                                } else {
                                    // The stored count is raised and saved before the limit check.
                                    // For example, a stored "3" becomes 4, which fails the <= 3
                                    // check, so only the toast shows and lookAdType stays
                                    // unchanged.
                                    lookCoinCount = Integer.parseInt(sharedPreUtils.getString("lookCoinCount"));
                                    lookCoinCount = lookCoinCount + 1;
                                    sharedPreUtils.putString("lookCoinCount", "" + lookCoinCount);
                                    System.out.println("看视频获得金币的次数" + lookCoinCount);
                                    if (lookCoinCount <= 3) {
                                        lookAdType = "1";
                                        sharedPreUtils.putString("day", "" + today);
                                    } else {
                                        Toast.makeText(ReadActivity.this, "次数用尽", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }).addSheetItem("看视频免广告", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Same scheme with a limit of 5. A stored "5" becomes 6 and shows the
                        // toast.
                        if ("".equals(sharedPreUtils.getString("lookAdCount"))) {
                            lookAdCount = lookAdCount + 1;
                            sharedPreUtils.putString("lookAdCount", "" + lookAdCount);
                            lookAdType = "2";
                            sharedPreUtils.putString("day", "" + today);
                        } else {
                            lookAdCount = Integer.parseInt(sharedPreUtils.getString("lookAdCount"));
                            lookAdCount = lookAdCount + 1;
                            sharedPreUtils.putString("lookAdCount", "" + lookAdCount);
                            System.out.println("看视频获免广告的次数" + lookAdCount);
                            if (lookAdCount <= 5) {
                                lookAdType = "2";
                                sharedPreUtils.putString("day", "" + today);
                            } else {
                                Toast.makeText(ReadActivity.this, "次数用尽", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }).show();

            }
        });


        // These callbacks keep the position, the coin timer, the category highlight and the seek
        // bar in step with the loader.
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                System.out.println("章节" + pos);
                // A new chapter resets the saved page to 0, so the record points at the chapter's
                // start until a later page turn.
                zhangjie = pos;
                savePage = 0;
                if (disposable != null) {
                    disposable.dispose();
                }
                // The coin timer restarts, so the new chapter needs about 3.1 s on one page before
                // a coin is added.
                startTime(0);
                mCategoryAdapter.setChapter(pos);
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                // The presenter answers through finishChapter or errorChapter.
                mPresenter.loadChapter(mBookId, requestChapters);
                // 目录定位到当前章节
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                //隐藏提示
                mTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                // Titles are converted through StringUtils.convertCC before the adapter shows
                // them.
                for (TxtChapter chapter : chapters) {

                    System.out.println("chapterTitle" + chapter.getTitle());
                    chapter.setTitle(StringUtils.convertCC(chapter.getTitle(), mPvPage.getContext()));
                }

                mCategoryAdapter.refreshItems(chapters);
            }

            @Override
            public void onPageCountChange(int count) {
                // The look-video button hides whenever a chapter's pages are counted. onPageChange
                // shows it again on the last page.
                tv_lookVideo.setVisibility(View.GONE);
                System.out.println("全部章节" + count);
                ReadActivity.this.count = count;
                // The bar runs from 0 to count - 1, with 0 as the floor. For example, 10 pages
                // give a maximum of 9, and 0 pages give 0.
                mSbChapterProgress.setMax(Math.max(0, count - 1));
                mSbChapterProgress.setProgress(0);
                // 如果处于错误状态，那么就冻结使用
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    mSbChapterProgress.setEnabled(false);
                } else {
                    mSbChapterProgress.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(int pos) {
                // Every page turn restarts the coin timer, so fast paging earns nothing. A coin
                // needs about 3.1 s on one page.
                if (disposable != null) {
                    disposable.dispose();
                }
                startTime(0);
                // Page 0 is not recorded, so going back to the first page keeps the previous
                // savePage.
                if (pos != 0) {
                    savePage = pos;
                }
                System.out.println("翻页数据" + savePage);
                // For non-VIP readers (isVip preference not "1"), the last page shows the
                // look-video button and asks the loader for its video page.
                if (!"1".equals(sharedPreUtils.getString("isVip"))) {
                    if (pos == count - 1) {
                        /*****************书籍最后一页广告*********************/
                        tv_lookVideo.setVisibility(View.VISIBLE);

                        mPageLoader.setVideo();


                    } else {
                        tv_lookVideo.setVisibility(View.GONE);
                    }
                }


                try {
                    // The progress update is posted to the bar, so it runs after this callback on
                    // the UI thread.
                    mSbChapterProgress.post(() -> {
                        mSbChapterProgress.setProgress(pos);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The tip is 1-based and appears only while the bottom menu is visible. For
                // example, progress 4 with a maximum of 9 shows "5/10".
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    mTvPageTip.setText((progress + 1) + "/" + (mSbChapterProgress.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The loader jumps only when the chosen page differs from its current page.
                int progress = mSbChapterProgress.getProgress();
                if (progress != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(progress);
                }
                mTvPageTip.setVisibility(View.GONE);
            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                //菜单或设置框正在显示时先关闭它们，本次触摸不再交给 PageView 处理
                return !hideReadMenu();
            }

            @Override
            public void center() {
                try {
                    // A tap in the middle shows or hides both menus.
                    toggleMenu(true);

                } catch (Exception e) {
                    System.out.println("发生了异常" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void nextPage() {
                System.out.println("下一页");
            }

            @Override
            public void cancel() {

            }

            @Override
            public void prePage() {

            }
        });

        // The item position is used directly as the chapter index for the loader.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(Gravity.START);
            mPageLoader.skipToChapter(position);
        });

        mTvCategory.setOnClickListener(v -> {
            //移动到指定位置
            if (mCategoryAdapter.getCount() > 0) {
                mLvCategory.setSelection(mPageLoader.getChapterPos());
            }
            //切换菜单
            toggleMenu(true);
            //打开侧滑动栏
            mDlSlide.openDrawer(Gravity.START);
        });

        mTvSetting.setOnClickListener(v -> {
            // The menus hide before the settings dialog shows. The dialog's dismiss listener, set
            // below, hides the system bars again.
            toggleMenu(false);
            mSettingDialog.show();
        });

        mTvPreChapter.setOnClickListener(v -> {
            // The category highlight moves only when the loader reports that the jump happened.
            if (mPageLoader.skipPreChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
            }

        });

        mTvNextChapter.setOnClickListener(v -> {
            if (mPageLoader.skipNextChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
            }
        });

        mTvNightMode.setOnClickListener(v -> {
            System.out.println("isNightMode=" + isNightMode);
            // The flag flips and the backgrounds change here. setNightMode then redraws the pages,
            // and toggleNightMode updates the button.
            if (isNightMode) {
                isNightMode = false;
                Drawable[] colors = {

                        ContextCompat.getDrawable(ReadActivity.this, R.color.nb_read_bg_1),
                        ContextCompat.getDrawable(ReadActivity.this, R.color.nb_read_bg_2),
                        ContextCompat.getDrawable(ReadActivity.this, R.color.nb_read_bg_3),
                        ContextCompat.getDrawable(ReadActivity.this, R.color.nb_read_bg_4),
                        ContextCompat.getDrawable(ReadActivity.this, R.color.nb_read_bg_5)
                };
                rl_coinBg.setBackground(colors[colorPosition]);
                iv_bottomBg.setBackground(colors[colorPosition]);
            } else {
                System.out.println("这里是夜间模式 想办法变黑");
                GradientDrawable normalBg = new GradientDrawable();
                normalBg.setColor(Color.parseColor("#000000"));
                iv_bottomBg.setBackground(normalBg);
                rl_coinBg.setBackground(normalBg);
                isNightMode = true;

            }
            mPageLoader.setNightMode(isNightMode);
            toggleNightMode();
        });
        mSettingDialog.setOnDismissListener(dialog -> hideSystemBar());
    }

    /**
     * Hides the system bars, then closes the top menu or the settings dialog, whichever is
     * showing. It returns true if one was closed, so the touch listener consumes that touch.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The navigation bar is shown only in full screen, the only mode in which hideSystemBar hides
     * it.
     */
    private void showSystemBar() {
        //显示
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    /**
     * In full screen the navigation bar hides too; otherwise only the status bar does.
     */
    private void hideSystemBar() {
        //隐藏
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * If the top menu is visible, both menus and the page tip hide; otherwise both menus appear.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);


        } else {
            // The views become visible before the in animations start, so the animations can be
            // seen.
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);

        }
    }

    /**
     * Loads the four slide animations on first use only. A set mTopInAnim means all four are
     * loaded.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Asks the presenter for the chapter list of mBookId, and the answer arrives in showCategory.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        System.out.println("获取目录" + mCollBook.getNew_chapter_id());
        mPresenter.loadCategory(mBookId, "" + mCollBook.getNew_chapter_id());
    }

    @Override
    public void showCategory(List<SectionBean> sectionBean) {
        // The loader's book gets the new list before the chapter list is refreshed.
        mPageLoader.getCollBook().setChapterList(sectionBean);
        //刷新目录
        mPageLoader.refreshChapterList();

        // The record has the form "name#chapter#page" and is saved in onDestroy under the book id.
        // For example, "name#3#7" opens chapter 3, page 7, when the stored uname equals "name".
        String recordString = sharedPreUtils.getString(mBookId);
        System.out.println("Exception" + recordString);
        String type = getIntent().getStringExtra("type");
        System.out.println("章节记录" + type + "##" + recordString);
        // Type "1" from startActivity jumps to recordPos, a public field that starts at 0.
        if ("1".equals(type)) {
            isFirstEnter = false;
            mDlSlide.closeDrawer(Gravity.START);
            mPageLoader.skipToChapter(recordPos);
        } else {
            try {
                // A record saved under a different uname is ignored. Only NullPointerException is
                // caught here.
                if (!"".equals(recordString) && sharedPreUtils.getString("uname").equals(recordString.split("#")[0])) {
                    if (!"".equals(Integer.parseInt(recordString.split("#")[1]))) {
                        isFirstEnter = false;
                        mDlSlide.closeDrawer(Gravity.START);
                        // The chapter is opened first, and then the page within it.
                        mPageLoader.skipToChapter(Integer.parseInt(recordString.split("#")[1]));
                    }
                    if (!"".equals(Integer.parseInt(recordString.split("#")[2]))) {
                        mPageLoader.skipToPage(Integer.parseInt(recordString.split("#")[2]));
                    }
                }
            } catch (NullPointerException e) {
                System.out.println("有异常发生");
                e.printStackTrace();
                // On a null value, the reader falls back to recordPos as the type "1" path does.
                isFirstEnter = false;
                mDlSlide.closeDrawer(Gravity.START);
                mPageLoader.skipToChapter(recordPos);
            }
        }
    }

    /**
     * The chapter is opened through the handler only while the page is loading. The category list
     * is refreshed either way.
     */
    @Override
    public void finishChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * chapterError is called only while the page is loading.
     */
    @Override
    public void errorChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: the top menu when not in full screen, then the settings
        // dialog, then the drawer. In full screen with the menu open, and when nothing is open,
        // the screen finishes.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 非全屏下才收缩，全屏下直接退出
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
            return;
        }
        finish();
    }

    /**
     * Offers to add the book to the shelf before leaving. Both buttons exit, and the positive
     * button first sends the add request without waiting for its reply.
     */
    private void addBook() {
        if (isNotMyBook) {
            new AlertDialog.Builder(this).setTitle("加入书架").setMessage("喜欢本书就加入书架吧").setPositiveButton("确定", (dialog, which) -> {
                //加入书架
                addShujia();
                exit();
            }).setNegativeButton("取消", (dialog, which) -> exit()).create().show();
        } else {
            exit();
        }

    }

    private void addShujia() {
        // Asynchronous. The toast shows when a response arrives, which can be after the screen has
        // finished.
        App.getInstance().createRetrofitApi(Netapi.class).addBookShelf("" + mCollBook.getUid(), "" + mCollBook.getAlbum_id()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Toast.makeText(ReadActivity.this, "添加书架成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    private void exit() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterBrightObserver in onStop.
        registerBrightObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while the reader is in front; onPause releases the lock.
        mWakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        // Progress is reported only once chapters exist. The book id, the current chapter's link
        // and savePage are sent, and the reply is only logged.
        if (!(mPageLoader.getChapterCategory() == null) && mPageLoader.getChapterCategory().size() > 0) {
            // 上报当前阅读进度
            App.getInstance().createRetrofitApi(Netapi.class).book_ajax_read("" + mBookId, mPageLoader.getChapterCategory().get(mPageLoader.getChapterPos()).getLink(), "" + savePage).enqueue(new retrofit2.Callback() {

                @Override
                public void onResponse(Call call, Response response) {
                    System.out.println("读完返回" + response.body());
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    /**
     * Stops speech and timers, saves the reading record, closes the loader and reports the coins
     * earned in this session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isTing = false;
        if (closeTimeDisposable != null && !closeTimeDisposable.isDisposed()) {
            closeTimeDisposable.dispose();
        }
        // Both preferences go back to false, so the next reader starts without speech and without
        // volume-key paging.
        SharedPreUtils.getInstance().putBoolean("isTing", false);
        SharedPreUtils.getInstance().putBoolean("isOpen", false);
        KqwSpeechCompound.stopSpeaking();
        unregisterReceiver(mReceiver);

        // Pending messages are removed before mPageLoader is set to null below, because
        // handleMessage uses the loader.
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);
        // Saved before closeBook, in the name#chapter#page form that showCategory reads back, for
        // example "name#3#7".
        sharedPreUtils.putString(mBookId, SharedPreUtils.getInstance().getString("uname") + "#" + zhangjie + "#" + savePage);

        mPageLoader.closeBook();
        mPageLoader = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.out.println("保存记录" + mCollBook.getAlbum_id() + "chapterId" + mCollBook.getNew_chapter_id() + "savePage" + savePage);

        if (disposable != null) {
            disposable.dispose();
        }
        System.out.println("本次阅读共获取" + coinNum + "次金币");
        // Sends coinNum. For example, five paid pages and one paid ad page give 5 + 2 = 7. The
        // reply is only logged.
        App.getInstance().createRetrofitApi(Netapi.class).goldRead("" + mCollBook.getUid(), "" + coinNum).enqueue(new retrofit2.Callback<AdStatusModel>() {
            @Override
            public void onResponse(Call<AdStatusModel> call, Response<AdStatusModel> response) {
                System.out.println("离线奖励" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<AdStatusModel> call, Throwable t) {

            }
        });
    }

    /**
     * The status bar hides again for any request. For REQUEST_MORE_SETTING, the full-screen
     * setting is re-read, the bottom margin is updated if it changed, and the navigation bar is
     * hidden or shown to match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SystemBarUtils.hideStableStatusBar(this);
        switch (requestCode) {

            case REQUEST_MORE_SETTING:
                boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
                //是否改变了全屏状态
                if (isFullScreen != fullScreen) {
                    isFullScreen = fullScreen;

                    initBottomMenu();
                }

                if (isFullScreen) {
                    SystemBarUtils.hideStableNavBar(this);
                } else {
                    SystemBarUtils.showStableNavBar(this);
                }
                break;
            default:

        }
    }


    private void isMyBook() {
    }

    private void loadBaiduAd() {
    }

    private boolean isFirstEnter = true;
    public int recordPos = 0;
    int closeTime = 0;
    int addCoin = 0;
    int readCount = 0;
    String lookAdCoinTag = "";
    String lookAdTag = "";
    private String lookAdType = "-1";
    private int lookAdCount = 0;
    private int lookCoinCount = 0;
    private int day = -1;

    /**
     * Runs on the main thread. TING delivers the current page text, FINISH_TING clears it and
     * turns to the next page, JUMP_RECOMMEND opens recommendations, and SWITCH_COLOR changes the
     * page color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage eventMessage) {
        if (eventMessage.getContentType() == EventConstant.FINISH_TING) {
            if (lines != null) {
                lines.clear();
            }
            if (sb != null) {
                sb.delete(0, sb.length());
            }
            // Turning the page here is expected to lead to the next page's text arriving through a
            // new TING event.
            mPvPage.mPageAnim.mListener.hasNext();

        }
        if (eventMessage.getContentType() == EventConstant.TING) {
            // The message is cast to a list of strings. Both read-aloud paths join these lines,
            // trimmed, into one string.
            lines = (List<String>) eventMessage.getMessage();
        }
        if (eventMessage.getContentType() == EventConstant.JUMP_RECOMMEND) {
            Intent intent = new Intent(this, RecommendBookActivity.class);
            intent.putExtra("album_id", "" + mCollBook.getAlbum_id());
            startActivity(intent);
        }
        if (eventMessage.getContentType() == EventConstant.SWITCH_COLOR) {
            System.out.println("更换背景颜色" + eventMessage.getMessage());
            Drawable[] colors = {
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_1),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_2),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_3),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_4),
                    ContextCompat.getDrawable(this, R.color.nb_read_bg_5)
            };
            // The Integer index sets the backgrounds now and is stored as text, for example 2 as
            // "2", for initWidget to parse on the next open.
            colorPosition = (Integer) eventMessage.getMessage();
            SharedPreUtils.getInstance().putString("pageColor", "" + eventMessage.getMessage());
            iv_bottomBg.setBackground(colors[(Integer)eventMessage.getMessage()]);
            rl_coinBg.setBackground(colors[(Integer)eventMessage.getMessage()]);
        }


    }

    /*******************************************听书********************************************/


    int voiceZhiliang = 0;
    int fySetting = 0;

    /**
     * Binds the popup's controls to fields and sends their clicks to onClick. The speed and timer
     * labels come from yushu and closeTime, so a reopened popup shows the last choice. The switch
     * label follows whether speech is running.
     */
    private void tingshu(View popupView) {

        rlc_fangyan = popupView.findViewById(R.id.rlc_fangyan);
        tv_seekLeft = popupView.findViewById(R.id.tv_seekLeft);
        tv_seekRight = popupView.findViewById(R.id.tv_seekRight);
        tv_fangyan = popupView.findViewById(R.id.tv_fangyan);
        tv_ting1 = popupView.findViewById(R.id.tv_ting1);
        sb_yusu = popupView.findViewById(R.id.sb_yusu);
        sb_dingshi = popupView.findViewById(R.id.sb_dingshi);
        tv_ting2 = popupView.findViewById(R.id.tv_ting2);
        tv_ting3 = popupView.findViewById(R.id.tv_ting3);
        tv_kaiguan = popupView.findViewById(R.id.tv_kaiguan);
        tv_ting4 = popupView.findViewById(R.id.tv_ting4);
        tv_dingshi = popupView.findViewById(R.id.tv_dingshi);
        tv_sudu = popupView.findViewById(R.id.tv_sudu);
        ll_voiceSetting = popupView.findViewById(R.id.ll_voiceSetting);
        ll_voice = popupView.findViewById(R.id.ll_voice);
        tv_yindiao = popupView.findViewById(R.id.tv_yindiao);
        tv_ting1.setOnClickListener(this);
        tv_ting2.setOnClickListener(this);
        tv_fangyan.setOnClickListener(this);
        tv_ting3.setOnClickListener(this);
        tv_ting4.setOnClickListener(this);
        tv_dingshi.setOnClickListener(this);
        tv_sudu.setOnClickListener(this);
        tv_yindiao.setOnClickListener(this);
        // The speed bar starts at 50 in each new popup.
        sb_yusu.setProgress(50);
        rlc_fangyan.setHasFixedSize(true);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(ReadActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlc_fangyan.setLayoutManager(layoutManager);
        // Only the five steps 0, 25, 50, 75 and 100 have labels. Any other value keeps the
        // layout's text.
        switch (yushu) {
            case 0:
                tv_sudu.setText("语速：慢");
                break;
            case 25:
                tv_sudu.setText("语速：较慢");
                break;
            case 50:
                tv_sudu.setText("语速：正常");
                break;
            case 75:
                tv_sudu.setText("语速：较快");
                break;
            case 100:
                tv_sudu.setText("语速：快");
                break;
        }

        sb_yusu.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // 进度变化时回调
                yushu = progress;
                // yushu keeps the raw value even between labelled steps, and the label changes
                // only on the five steps.
                switch (progress) {
                    case 0:
                        tv_sudu.setText("语速：慢");
                        break;
                    case 25:
                        tv_sudu.setText("语速：较慢");
                        break;
                    case 50:
                        tv_sudu.setText("语速：正常");
                        break;
                    case 75:
                        tv_sudu.setText("语速：较快");
                        break;
                    case 100:
                        tv_sudu.setText("语速：快");
                        break;
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
                // 停止滑动时回调
            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // 无论是进度变化还是停止滑动都会回调
            }
        });

        // closeTime is in minutes on the bar's 0 to 100 scale. Step 100 shows as 90, the same cap
        // the stop timer uses.
        sb_dingshi.setProgress(closeTime);
        switch (closeTime) {
            case 0:
                tv_dingshi.setText("定时：00");
                break;
            case 25:
                tv_dingshi.setText("定时：25");
                break;
            case 50:
                tv_dingshi.setText("定时：50");
                break;
            case 75:
                tv_dingshi.setText("定时：75");
                break;
            case 100:
                tv_dingshi.setText("定时：90");
                break;
        }

        sb_dingshi.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // 进度变化时回调
                closeTime = progress;
                switch (progress) {
                    case 0:
                        tv_dingshi.setText("定时：00");
                        break;
                    case 25:
                        tv_dingshi.setText("定时：25");
                        break;
                    case 50:
                        tv_dingshi.setText("定时：50");
                        break;
                    case 75:
                        tv_dingshi.setText("定时：75");
                        break;
                    case 100:
                        tv_dingshi.setText("定时：90");
                        break;
                }

            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
                // 停止滑动时回调
            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // 无论是进度变化还是停止滑动都会回调

            }
        });
        // The label comes from the static speech state, so it reflects speech started from either
        // path.
        if (!KqwSpeechCompound.isSpeaking()) {
            tv_kaiguan.setText("开启听书功能");
        } else {
            tv_kaiguan.setText("关闭听书功能");

        }
        tv_kaiguan.setOnClickListener(this);
        setFangyanAdapter();
    }

    /**
     * Fills the horizontal list with seven fixed voice choices, none selected. A tap selects only
     * that item and stores its type in voiceZhiliang. The list is rebuilt for each popup, so an
     * earlier selection is not shown.
     */
    public void setFangyanAdapter() {
        List<FangyanBean> list = new ArrayList<>();
        list.add(new FangyanBean("粤语", 8, false));
        list.add(new FangyanBean("四川方言", 10, false));
        list.add(new FangyanBean("东北方言", 11, false));
        list.add(new FangyanBean("河南方言", 12, false));
        list.add(new FangyanBean("湖南方言", 13, false));
        list.add(new FangyanBean("陕西方言", 14, false));
        list.add(new FangyanBean("台湾普通话", 9, false));

        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.item_fangyan, new SlimInjector<FangyanBean>() {
            @Override
            public void onInject(FangyanBean data, IViewInjector injector) {
                TextView tv_fangyan = injector.findViewById(R.id.tv_fangyan);


                injector.text(R.id.tv_fangyan, data.getName());
                if (data.isSelect()) {
                    tv_fangyan.setBackgroundResource(R.drawable.ting_bg);
                    tv_fangyan.setTextColor(Color.parseColor("#F4690C"));


                } else {
                    tv_fangyan.setBackgroundResource(R.drawable.ting_bg1);
                    tv_fangyan.setTextColor(Color.parseColor("#666666"));

                }
                // Selection is single: every item is cleared, the tapped one is set, and the list
                // is redrawn.
                injector.clicked(R.id.tv_fangyan, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearFangyan(list);
                        data.setSelect(true);
                        adapter.notifyDataSetChanged();
                        // For example, tapping the first item sets voiceZhiliang to 8.
                        voiceZhiliang = data.getType();
                    }
                });
            }


            private void clearFangyan(List<FangyanBean> list) {
                for (FangyanBean item : list) {
                    item.setSelect(false);

                }
            }
        }).updateData(list).attachTo(rlc_fangyan);
        rlc_fangyan.setAdapter(adapter);
    }

    /**
     * Handles the popup's buttons. The four voice buttons set voiceZhiliang and highlight one
     * button, the four tabs change which settings panel is visible, and the switch starts or stops
     * speech.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*********************声音筛选*********************/
            case R.id.tv_ting1:
                // Voice values are 7 for tv_ting1, 17 for tv_ting2 and tv_ting3, and 16 for
                // tv_ting4. The value reaches setParam when reading starts from the switch.
                voiceZhiliang = 7;
                tv_ting1.setBackgroundResource(R.drawable.ting_bg);
                tv_ting1.setTextColor(Color.parseColor("#F4690C"));
                tv_ting2.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting2.setTextColor(Color.parseColor("#666666"));
                tv_ting3.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting3.setTextColor(Color.parseColor("#666666"));
                tv_ting4.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting4.setTextColor(Color.parseColor("#666666"));
                break;

            case R.id.tv_ting2:
                voiceZhiliang = 17;
                tv_ting2.setBackgroundResource(R.drawable.ting_bg);
                tv_ting2.setTextColor(Color.parseColor("#F4690C"));
                tv_ting1.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting1.setTextColor(Color.parseColor("#666666"));
                tv_ting3.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting3.setTextColor(Color.parseColor("#666666"));
                tv_ting4.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting4.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_ting3:
                voiceZhiliang = 17;
                tv_ting3.setBackgroundResource(R.drawable.ting_bg);
                tv_ting3.setTextColor(Color.parseColor("#F4690C"));
                tv_ting2.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting2.setTextColor(Color.parseColor("#666666"));
                tv_ting1.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting1.setTextColor(Color.parseColor("#666666"));
                tv_ting4.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting4.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_ting4:
                voiceZhiliang = 16;
                tv_ting4.setBackgroundResource(R.drawable.ting_bg);
                tv_ting4.setTextColor(Color.parseColor("#F4690C"));
                tv_ting2.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting2.setTextColor(Color.parseColor("#666666"));
                tv_ting3.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting3.setTextColor(Color.parseColor("#666666"));
                tv_ting1.setBackgroundResource(R.drawable.ting_bg1);
                tv_ting1.setTextColor(Color.parseColor("#666666"));
                break;
            // Timer tab: the shared bar labels change to 0 and 90 minutes, and only the timer bar
            // shows.
            case R.id.tv_dingshi:
                /***********************定时**********************/
                sb_yusu.setVisibility(View.GONE);
                rlc_fangyan.setVisibility(View.GONE);
                sb_dingshi.setVisibility(View.VISIBLE);
                tv_seekLeft.setText("0分");
                tv_seekRight.setText("90分");
                ll_voice.setVisibility(View.GONE);
                ll_voiceSetting.setVisibility(View.VISIBLE);
                tv_dingshi.setTextColor(Color.parseColor("#F4690C"));
                tv_sudu.setTextColor(Color.parseColor("#666666"));
                tv_yindiao.setTextColor(Color.parseColor("#666666"));
                tv_fangyan.setTextColor(Color.parseColor("#666666"));
                break;
            // Speed tab: the same panel shows the speed bar with slow and fast labels.
            case R.id.tv_sudu:
                /*****************************语速**************************/
                sb_yusu.setVisibility(View.VISIBLE);
                sb_dingshi.setVisibility(View.GONE);
                rlc_fangyan.setVisibility(View.GONE);
                tv_seekLeft.setText("慢");
                tv_seekRight.setText("快");
                ll_voice.setVisibility(View.GONE);
                ll_voiceSetting.setVisibility(View.VISIBLE);
                tv_sudu.setTextColor(Color.parseColor("#F4690C"));
                tv_dingshi.setTextColor(Color.parseColor("#666666"));
                tv_yindiao.setTextColor(Color.parseColor("#666666"));
                tv_fangyan.setTextColor(Color.parseColor("#666666"));
                break;
            // Voice list tab: both bar panels hide and the list shows.
            case R.id.tv_fangyan:
                ll_voiceSetting.setVisibility(View.GONE);
                ll_voice.setVisibility(View.GONE);
                rlc_fangyan.setVisibility(View.VISIBLE);
                tv_fangyan.setTextColor(Color.parseColor("#F4690C"));
                tv_sudu.setTextColor(Color.parseColor("#666666"));
                tv_yindiao.setTextColor(Color.parseColor("#666666"));
                tv_dingshi.setTextColor(Color.parseColor("#666666"));
                break;
            // Shows ll_voice and hides the bar panel and the voice list.
            case R.id.tv_yindiao:
                /***********************音调**********************/
                ll_voice.setVisibility(View.VISIBLE);
                ll_voiceSetting.setVisibility(View.GONE);
                rlc_fangyan.setVisibility(View.GONE);
                tv_yindiao.setTextColor(Color.parseColor("#F4690C"));
                tv_sudu.setTextColor(Color.parseColor("#666666"));
                tv_dingshi.setTextColor(Color.parseColor("#666666"));
                tv_fangyan.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_kaiguan:
                System.out.println("听书状态开始结束" + KqwSpeechCompound.isSpeaking());

                // When nothing is speaking, an optional stop timer starts, and then the current
                // page lines are read with the chosen voice and speed.
                if (!KqwSpeechCompound.isSpeaking()) {
                    tv_kaiguan.setText("关闭听书功能");
                    // A closeTime of 0 means no stop timer.
                    if (closeTime != 0) {
                        // A timer left from a reading that ended on its own is stopped first.
                        if (closeTimeDisposable != null) {
                            closeTimeDisposable.dispose();
                        }
                        // 每分钟检查一次，到达定时后停止朗读
                        closeTimeDisposable = Observable.interval(1, TimeUnit.MINUTES).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Ticks count from 0, and tick n arrives n+1 minutes after start.
                                // For example, closeTime 25 stops speech about 26 minutes after it
                                // began. The bar's end, 100, is labelled and taken as 90 minutes.
                                if (Math.min(closeTime, 90) == aLong) {
                                    KqwSpeechCompound.stopSpeaking();
                                    closeTimeDisposable.dispose();
                                    isTing = false;
                                    SharedPreUtils.getInstance().putBoolean("isTing", isTing);
                                }
                            }
                        });
                    }
                    // Without page lines from a TING event, only the label and the timer change.
                    if (lines != null) {
                        sb.setLength(0);
                        for (String line : lines) {
                            sb.append(line.trim());
                        }
                        kqwSpeechCompound = new KqwSpeechCompound(this);
                        // The speed is passed as text, for example yushu 75 as "75".
                        kqwSpeechCompound.setParam(voiceZhiliang, String.valueOf(yushu));
                        kqwSpeechCompound.speaking(sb.toString());
                        isTing = true;
                        SharedPreUtils.getInstance().putBoolean("isTing", isTing);
                    }

                } else {
                    // When speech is running, it stops, the flag is cleared in memory and in the
                    // preferences, and any pending stop timer is cancelled.
                    tv_kaiguan.setText("开启听书功能");

                    isTing = false;
                    System.out.println("isTing听书状态" + isTing);
                    SharedPreUtils.getInstance().putBoolean("isTing", isTing);
                    KqwSpeechCompound.stopSpeaking();
                    if (closeTimeDisposable != null && !closeTimeDisposable.isDisposed()) {
                        closeTimeDisposable.dispose();
                    }

                }
                break;
        }
    }

}
