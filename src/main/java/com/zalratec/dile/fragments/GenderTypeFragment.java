/*
 * Shows one gender's home index: a header with a banner, four shortcut buttons and an ad slot, and
 * below it a four-column grid of chapter titles and books. onActivityCreated asks the presenter
 * for the male or female index. The presenter's answer reaches loadAdapter, which replaces the
 * banners and flattens every chapter into the shared data list behind the adapter. A REFRESH_BOOK
 * event stores a chapter title in refreshTitle and requests that chapter again. getRefresh later
 * uses the same title to swap the chapter's rows and rebuild the list. Taps on books, banners and
 * shortcuts open the login screen until App.isLogin is true.
 */
package com.zalratec.dile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.t550211788.dile.R;
import com.t550211788.dile.adapter.BookItemAdapter;
import com.t550211788.dile.adapter.BookMultipleItem;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.mvp.presenter.home.HomePresenter;
import com.t550211788.dile.mvp.view.home.IHomeView;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.ChartsActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.nqu.OpenVipActivity;
import com.t550211788.dile.nqu.ReadNotesActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.nqu.SysSettingActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.TTAdManagerHolder;
import com.t550211788.dile.widget.MyDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenderTypeFragment extends BaseFragment<IHomeView, HomePresenter>
        implements IHomeView, View.OnClickListener{

    /**
     * GENDER_TYPE_FEMALE is the only value checked anywhere here. Any other value, including the
     * default -1, loads the male index and sends SexType "1".
     */
    public static final int GENDER_TYPE_MALE = 0;
    public static final int GENDER_TYPE_FEMALE = 1;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * Stays -1 when the fragment is made without a gender; onActivityCreated then treats it like
     * male, because only 1 selects the female index. A fragment that the system recreates takes
     * it back from its arguments.
     */
    private int genderType = -1;
    private View rootView;
    private BookItemAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Flat list shared by the adapter, the span lookup and the click listener. loadAdapter and
     * getRefresh clear it and refill it in place, so the adapter keeps the same list object.
     */
    private List<BookMultipleItem> data =  new ArrayList<>();
    /**
     * Last index response. getRefresh edits its chapters in place, so it relies on loadAdapter
     * having set this first.
     */
    private IndexBean indexBean;
    /**
     * Holds the beans that were passed to banner.update. OnBannerClick reads this list by
     * position, so the two stay in the same order.
     */
    private List<IndexBean.BannerListBean> banners =  new ArrayList<>();
    private Banner banner;
    MyDialog mMyDialog;

    @SuppressLint("ValidFragment")
    public GenderTypeFragment(){}

    /**
     * The field takes effect for this instance right away. The argument copy is what onCreate
     * reads back when the system rebuilds the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public GenderTypeFragment(int genderType){
        this.genderType = genderType;
        Bundle arguments = new Bundle();
        arguments.putInt("genderType", genderType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field keeps whatever a constructor set. With arguments but no key
        // it becomes -1, which means male.
        if (getArguments() != null) {
            genderType = getArguments().getInt("genderType", -1);
        }
    }

    @Override
    public int contentView() {
        return R.layout.fragment_gender_type;
    }



    @Override
    public void onClick(View v) {

        // The login check comes before the id switch. While logged out, every shortcut opens the
        // login screen.
        if(App.isLogin){
            switch (v.getId()){
                case R.id.record_layout:
                    startActivity(new Intent(getActivity(),ReadNotesActivity.class));
                    break;
                case R.id.vip_layout:
                    startActivity(new Intent(getActivity(),OpenVipActivity.class));

                    break;
                case R.id.rank_layout:
                    startActivity(new Intent(getActivity(),ChartsActivity.class));

                    break;
                case R.id.recharge_layout:
                    startActivity(new Intent(getActivity(),RechargeActivity.class));

                    break;
            }

        }else{
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }

    }

    @Override
    public void getIndexSuccess(IndexBean bean) {

            // Only the male index path follows up with info_session, passing the response's uid as
            // a string. The female path in indexFemale skips that call.
            loadAdapter(bean);
            presenter.info_session(bean.getUid()+"");
    }

    @Override
    public void indexFemale(IndexBean bean) {
        // Same rebuild as the male path. No session call follows.
        loadAdapter(bean);

    }

    @Override
    public void info_session(Object info) {
        System.out.println("Bind返回数据"+info);
    }

    /**
     * Replaces the rows of the chapter named by the last REFRESH_BOOK event and rebuilds the whole
     * list. The chapter index for each title is fixed, so the server must send at least five
     * chapters in that order; with fewer, get(n) throws.
     */
    @Override
    public void getRefresh(List<Book> list) {

        // Example: refreshTitle "大神专区" was requested with type "2" in getData and replaces chapter
        // index 1. Each title's index is its request type minus one.
        data.clear();
        if("精选频道".equals(refreshTitle)){
            indexBean.getChapter().get(0).setRow(list);
        }else if("新书上架".equals(refreshTitle)){
            indexBean.getChapter().get(2).setRow(list);
        }else if("大神专区".equals(refreshTitle)){
            indexBean.getChapter().get(1).setRow(list);
        }else if("限时免费".equals(refreshTitle)){
            indexBean.getChapter().get(3).setRow(list);
        }else if("完本推荐".equals(refreshTitle)){
            indexBean.getChapter().get(4).setRow(list);
        }


        // Rebuilds every chapter from indexBean, not just the refreshed one, so the list order
        // stays the server's chapter order.
        if(indexBean.getChapter().size() > 0){
            for (IndexBean.ChapterBean chapterBean : indexBean.getChapter()) {
                BookMultipleItem chapterItem = new BookMultipleItem(1, 4, chapterBean);
                data.add(chapterItem);

                // show_type "2" books become items (3, 4). All others become (2, 1). Item types 2
                // and 3 are the ones the item click listener opens as books.
                int type = "2".equals(chapterBean.getShow_type()) ? 4 : 1;
                for (Book book : chapterBean.getRow()) {
                    BookMultipleItem bookItem = new BookMultipleItem(type  == 1 ?  2 :
                            3 , type, book);
                    data.add(bookItem);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        loadingEnd();
    }

    private TTNativeExpressAd mTTAd;
    FrameLayout bottom_ad;
    TTAdNative mTTAdNative;
    /**
     * Hides the progress view first, then replaces indexBean, the banners and the data list in
     * that order. The banner is restarted on every load.
     */
    void loadAdapter(IndexBean bean){
        hideProgress();
        this.indexBean = bean;
        data.clear();

        banners.clear();
        // Cleared before adding, so repeated loads do not pile up banners.
        banners.addAll(this.indexBean.getBanner_list());
        banner.update(banners);
        banner.start();

        // Example: two chapters, one with show_type "2" and three books, the other with five
        // books. That adds 1+3+1+5 = 10 items. The first chapter's books each fill a whole row,
        // and the second chapter's books sit four to a row.
        if(indexBean.getChapter().size() > 0) {


            for (IndexBean.ChapterBean chapterBean : indexBean.getChapter()) {
                BookMultipleItem chapterItem = new BookMultipleItem(1, 4, chapterBean);
                data.add(chapterItem);

                int type = "2".equals(chapterBean.getShow_type()) ? 4 : 1;
                for (Book book : chapterBean.getRow()) {
                    BookMultipleItem bookItem = new BookMultipleItem(type  == 1 ?  2 :
                            3 , type, book);
                    data.add(bookItem);
                }
            }
        }


        // A full notify, because both the item count and the item types may change.
        mAdapter.notifyDataSetChanged();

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
    public void toast(String message) {
        toastShort(message);
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(contentView(), container, false);
        // Registered here and unregistered in onDestroyView. The view can be created more than
        // once during a single fragment lifetime, and each registration is paired with its view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initComponent() {
        // getView() is non-null only after onCreateView has returned, so this method has to run
        // after it.
        rootView = getView();
        showYinsiDialog();
         recyclerView = rootView.findViewById(R.id.recycler);
         // Four columns. Chapter items and show_type "2" books give span 4, a full row. Other
         // books give span 1.
         recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
         mAdapter = new BookItemAdapter(data);
         mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                // The position is used as the index into data. If the adapter passes a position
                // that counts the header, it is offset by one from data.
                return data.get(position).getSpanSize();
            }

        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemViewCacheSize(10);
        mAdapter.bindToRecyclerView(recyclerView);

        // The header holds the banner, the four shortcut layouts and the bottom_ad container. All
        // three are looked up in this view, not in rootView.
        View view = View.inflate(getActivity(),R.layout.view_homepage_headerview,null);
        view.findViewById(R.id.record_layout).setOnClickListener(this);
        view.findViewById(R.id.rank_layout).setOnClickListener(this);
        view.findViewById(R.id.recharge_layout).setOnClickListener(this);
        view.findViewById(R.id.vip_layout).setOnClickListener(this);

        bottom_ad = view.findViewById(R.id.bottom_ad);

        // Added as the adapter's header, so it sits above every data item and scrolls with the
        // grid.
        mAdapter.addHeaderView(view);



        banner = view.findViewById(R.id.banner);
//设置banner样式
        banner.setBannerStyle(1);
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
//设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        // Ad request parameters: one ad, a 640 dp wide template view with height 0, and the code
        // id as given.
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("939875348")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640,0)//期望模板广告view的size,单位dp    使用模板广告需要设置该参数
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        // The load is asynchronous. The ad is shown only when its render succeeds in
        // bindAdListener.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("CSJ"+code+"message"+message);
                // Clears anything left in the slot, so a failed load leaves it empty.
                bottom_ad.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        System.out.println("CSJ1");
                // A null or empty result leaves the slot and mTTAd as they were.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first ad is used. It is kept in a field so onDestroyView can destroy
                // it.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });

banner.setOnBannerListener(new OnBannerListener() {
    @Override
    public void OnBannerClick(int position) {
        if(App.isLogin){
            // The position indexes banners, the list given to banner.update. The uid comes from
            // the index response that supplied those banners.
            IndexBean.BannerListBean item = banners.get(position);
            Intent intent = new Intent(getContext(),BookContentActivity.class);
            //传值
            intent.putExtra("album",item.getHrefs());
            intent.putExtra("uid",indexBean.getUid()+"");
            startActivity(intent);

        }else{
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);

        }
    }
});


         refreshLayout = rootView.findViewById(R.id.smart_refresh);
         refreshLayout.setEnableLoadMore(false);
         refreshLayout.setOnRefreshListener(new OnRefreshListener() { //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Makes no request. The pull only ends the refresh animation after 3000 ms.
                refreshLayout.finishRefresh(3000);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // Only item types 2 and 3 are books. Chapter items (type 1) do nothing when
                // tapped.
                int viewType = data.get(position).getItemType();
                 if(viewType == 2
                        ||  viewType == 3){
                     if(App.isLogin){
                         //直接跳转到详情页面
                         Book book = (Book) mAdapter.getData().get(position).getContent();
                         Intent intent = new Intent(getContext(),BookContentActivity.class);
                         //传值
                         intent.putExtra("album",book.getAlbum_id()+"");
                         intent.putExtra("uid",book.getUid()+"");
                         startActivity(intent);

                     }else{
                         //未登录跳到登录页面
                         Intent intent = new Intent(getActivity(),LoginActivity.class);
                         startActivity(intent);

                     }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();

                if (viewId == R.id.ll_title_handle) {

                    BookMultipleItem item = mAdapter.getItem(position);
                }
            }
        });

    }
    /**
     * banner.update was given BannerListBean objects, so each path arriving here is one of them.
     * The cast depends on that.
     */
    private class  GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法

           IndexBean.BannerListBean item  = (IndexBean.BannerListBean) path;

            // Uses the application context, so the image request is not tied to this fragment's
            // lifecycle.
            Glide.with(App.getInstance().getApplicationContext()).load(item.getImg()).into(imageView);
        }

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the index matching genderType. The answer arrives later through getIndexSuccess
        // or indexFemale.
        if(genderType == GENDER_TYPE_FEMALE){
            presenter.indexFemale();

        }else{
            presenter.getIndex();
        }
        // Started after the request. loadAdapter ends it through hideProgress.
        showProgress();
    }
    /**
     * Set by getData before the refresh request goes out. getRefresh reads it to pick which
     * chapter's rows to replace.
     */
    String refreshTitle;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(EventMessage message){
        // Only REFRESH_BOOK events are handled here; the message carries a chapter title as a
        // String.
        if(message.getContentType() == EventConstant.REFRESH_BOOK){
            loadingStart();
            refreshTitle = (String) message.getMessage();
            // "2" is sent only for the female fragment. Male and unset both send "1".
            String SexType = "1";
            if(GENDER_TYPE_FEMALE == genderType){
                SexType = "2";
            }
            // Maps each of the five titles to request types "1" through "5", always with "1" as
            // the last argument. An unknown title sends no request.
            switch (refreshTitle){
                case "精选频道":
                    presenter.getRefresh("1",SexType,"1");

                    break;
                case "大神专区":
                    presenter.getRefresh("2",SexType,"1");

                    break;
                case "新书上架":
                    presenter.getRefresh("3",SexType,"1");

                    break;
                case "限时免费":
                    presenter.getRefresh("4",SexType,"1");

                    break;
                case "完本推荐":
                    presenter.getRefresh("5",SexType,"1");

                    break;
                default:
                    break;

            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's ad goes with it; a new view loads its own.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Puts the rendered ad into bottom_ad when rendering succeeds. It adds download callbacks only
     * for ads whose interaction type is download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("加载失败---->>"+msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing before adding keeps at most one ad view in the slot.
                System.out.println("加载成功");
                //返回view的宽高 单位 dp
                bottom_ad.removeAllViews();
                bottom_ad.addView(view);
            }
        });
        // Ads of any other interaction type get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set to true on the first progress callback. Later callbacks leave it unchanged.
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
    private boolean mHasShowDownloadActive;

    void showYinsiDialog(){
        // Defaults to true, so the dialog shows until the user taps tv_know once.
        boolean isRead = SharedPreUtils.getInstance().getBoolean("isRead",true);
        if(isRead){
            View view = getLayoutInflater().inflate(R.layout.dialog_yinsi,null);
            TextView tv_know = view.findViewById(R.id.tv_know);

            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SysSettingActivity.class);
                    startActivity(intent);
                    mMyDialog.dismiss();
                    // Stored only on tv_know. Cancelling the dialog another way leaves "isRead"
                    // true, so it appears again next time.
                    SharedPreUtils.getInstance().putBoolean("isRead",false);

                }
            });
            // Kept in a field so the tv_know click handler can dismiss it.
            mMyDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            mMyDialog.show();

        }


    }

}
