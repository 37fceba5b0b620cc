/*
 * Shows one album's chapters as a two-level tree for subscribing, with an express ad above it.
 * onCreate reads the "album" extra, asks Subspresenter for the data, registers with EventBus,
 * starts the loading animation and requests an ad. subsSuccess then builds TreeNodes, with one
 * parent per chapter group and its ArrBean items as children, and shows them through a TreeView
 * drawn by MyNodeViewFactory before ending the animation. The ad passes from loadNativeExpressAd
 * through bindAdListener to render, and only a successful render puts its view into contentsAd.
 * Any EventMessage posted on the default bus closes the activity.
 */
package com.t550211788.dile.nqu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.MysubscribeModel;
import com.t550211788.dile.mvp.entity.SubsBean;
import com.t550211788.dile.mvp.presenter.subscribe.Subspresenter;
import com.t550211788.dile.mvp.view.subs.ISubsView;
import com.t550211788.dile.utils.MyNodeViewFactory;
import com.t550211788.dile.utils.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MysubscribeActivity extends BaseActivity<ISubsView, Subspresenter> implements ISubsView {

    private TreeNode root;
    private TreeView treeView;
    private ViewGroup viewGroup;
    private TextView tv_selectSubs;
    private List<MysubscribeModel.NewChapterListBean.ArrBean> selectBeans = new ArrayList<>();
    private TextView tv_SubCoin;
    /**
     * Holds the last model passed to subsSuccess.
     */
    MysubscribeModel mysubscribeModel;
    private int allCoin = 0;
    private String album;
    Button mCreativeButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The album id arrives as a String extra and is used both for the request and in the log.
        album = getIntent().getStringExtra("album");
        presenter.mySubscribe(new SubsBean(album));
        // Registration here pairs with unregister in onDestroy; without it onGetMessage would
        // never receive events.
        EventBus.getDefault().register(this);
        // 开启动画
        loadingStart();
        // 请求广告
        loadTenAd();
    }

    private void loadTenAd() {
        // One ad is requested, and onNativeExpressAdLoad uses only the first one returned.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(640,0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // The callbacks below arrive later and use contentsAd, which initComponent assigns.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message){
                System.out.println("LoadBannerAd2" + code + message);
                System.out.println("广告加载异常"+code+"#"+message);
                // On a load error the ad container is emptied so no earlier ad view stays on
                // screen.
                contentsAd.removeAllViews();
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                System.out.println("LoadBannerAd3");
                // A null or empty result returns here without touching the container.
                if (ads == null || ads.size() == 0) {
                    System.out.println("LoadBannerAd4");
                    return;
                }
                mTTAd = ads.get(0);
                // The interaction listener is attached before render so that onRenderSuccess can
                // deliver the rendered view.
                bindAdListener(mTTAd);
                //调用render方法后，模板广告开始进行渲染。
                mTTAd.render();
            }
        });
    }

    //设置广告的交互监听回调
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) { }
            @Override
            public void onAdShow(View view, int type) { }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("LoadBannerAd5" + msg + code);
                System.out.println("广告加载异常"+code+"#"+msg);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                System.out.println("LoadBannerAd6");
                //返回view的宽高 单位 dp
                contentsAd.removeAllViews();
                // This is added after the container is cleared, so it holds only one ad view at a
                // time.
                contentsAd.addView(view);
            }
        });
    }

    @Override
    public Subspresenter initPresenter() {
        return new Subspresenter();
    }

    @Override
    public int contentView() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initComponent() {
        // The root stays empty until subsSuccess attaches chapter groups to it.
        root = TreeNode.root();
        viewGroup = findViewById(R.id.container);
        tv_selectSubs = findViewById(R.id.tv_selectSubs);
        tv_SubCoin = findViewById(R.id.tv_SubCoin);
        contentsAd = findViewById(R.id.subAd);
        tv_yueSubs = findViewById(R.id.tv_yueSubs);
    }

    private TTNativeExpressAd mTTAd;
    TTAdNative mTTAdNative;
    private ViewGroup contentsAd;
    private TextView tv_yueSubs;


    @Override
    public void subsSuccess(MysubscribeModel model) {
        mysubscribeModel = model;
        System.out.println("请求数据"+model.getNew_chapter_list().size()+"album"+album);
        // Each group whose getArr() is non-null becomes a level-0 node named by getName(), with
        // its ArrBean items as level-1 children, and groups with a null arr are skipped. For
        // example, group A with 3 items and group B with null arr give one parent with three
        // children.
        for (int i = 0; i < model.getNew_chapter_list().size(); i++) {
            if (model.getNew_chapter_list().get(i).getArr() == null || model.getNew_chapter_list().size() == 0){
            }else {
                TreeNode parent = new TreeNode(new String(model.getNew_chapter_list().get(i).getName()));
                parent.setLevel(0);
                for (int y = 0; y < model.getNew_chapter_list().get(i).getArr().size(); y++) {
                    TreeNode child = new TreeNode(model.getNew_chapter_list().get(i).getArr().get(y));
                    child.setLevel(1);
                    parent.addChild(child);
                }
                root.addChild(parent);
            }
        }
        //创建树视图
        treeView = new TreeView(root, this, new MyNodeViewFactory());
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);
        // Hides the loading animation started in onCreate.
        loadingEnd();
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
    protected void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // This matches the register call in onCreate, so the bus stops holding this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any EventMessage, whatever it contains, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventMessage message){
        finish();
    }

}
