/*
 * Hosts the four main tabs (home, bookshelf, VIP and mine) by pairing a bottom navigation bar with
 * a ViewPager whose pages come from fragmentList in the same order. On creation it checks for
 * upgrades and logs in again with the account and password that LoginActivity stored. It uses the
 * same LoginPresenter for this, but every ILoginView callback here is empty. It also handles
 * OpenInstall wake-up intents, a "jump" extra that opens the bookshelf tab, and a daily reset of
 * stored watch counters. The static changeToPosition lets other code switch tabs on a running
 * instance.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.base.BaseActivity;
import com.zalratec.dile.fragments.BookrackFragment;
import com.zalratec.dile.fragments.HomepageFragment;
import com.zalratec.dile.fragments.MineFragment;
import com.zalratec.dile.fragments.VipFragment;
import com.t550211788.dile.mvp.entity.LoginModel;
import com.t550211788.dile.mvp.presenter.login.LoginPresenter;
import com.t550211788.dile.mvp.view.login.ILoginView;
import com.t550211788.dile.read.SharedPreUtils;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    private NavigationController navigationController;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String jump = "";
    /**
     * Receives OpenInstall wake-up data for both the launch intent and later intents delivered to
     * onNewIntent; the data is only logged.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + data.toString());
        }
    };

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    public NavigationController getNavigationController() {
        return navigationController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Beta.checkUpgrade(false,false);
       autoLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "jump" extra is read on every resume; "1" selects tab index 1, the bookshelf, and
        // the extra is then removed so later resumes stay on the user's current tab.
        jump = getIntent().getStringExtra("jump");
        if ("1".equals(jump)) {
            navigationController.setSelect(1);
            jump = "";
            getIntent().removeExtra("jump");
        }
    }

    @Override
    public void initComponent() {
        PageNavigationView tab = findViewById(R.id.tab);
        navigationController = tab.custom()
                .addItem(newItem(R.drawable.icon_homepage_nav, R.drawable.icon_homepage_nav_sel, "首页"))
                .addItem(newItem(R.drawable.icon_book_nav, R.drawable.icon_book_nav_sel, "书架"))
                .addItem(newItem(R.drawable.icon_vip_nav, R.drawable.icon_vip_nav_sel, "vip专区"))
                .addItem(newItem(R.drawable.icon_mine_nav, R.drawable.icon_mine_nav_sel, "朕的"))
                .build();


        fragmentList.add(new HomepageFragment());
        fragmentList.add(new BookrackFragment());
        fragmentList.add(new VipFragment());
        fragmentList.add(new MineFragment());

        ViewPager viewPager = findViewById(R.id.viewPager);
        try {
            // A limit of 4 keeps all four pages alive, since at most three others are ever off
            // screen.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Linking the bar to the pager after the adapter is set keeps tab taps and page swipes in
        // step.
        navigationController.setupWithViewPager(viewPager);

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
            }

            @Override
            public void onRepeat(int index) {

            }
        });


        //动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_LOGS",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.SET_DEBUG_APP",
                    "android.permission.WRITE_SETTINGS",
                    "android.permission.SYSTEM_ALERT_WINDOW",
                    "android.permission.GET_ACCOUNTS",
                    "android.permission.WRITE_APN_SETTINGS"};
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    123);
        }


        // Counters reset when the day of month changes: if the stored "day" is "14" and today is
        // the 15th, "lookCoinCount" and "lookAdCount" are emptied; "day" itself is not written
        // here.
        String day = (SharedPreUtils.getInstance().getString("day"));
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        System.out.println(day +"DayNewDay"+ nowDay+ "falg" + day.equals(nowDay + ""));

        if (!day.equals(nowDay + "")) {
            //重置
            SharedPreUtils.getInstance().putString("lookCoinCount", "");
            SharedPreUtils.getInstance().putString("lookAdCount", "");
        }


    }

    /**
     * Marks the app as logged in as soon as a stored account exists, before the server answers,
     * then sends the stored credentials to the presenter; the reply reaches the empty loginSuccess
     * below.
     */
    private void autoLogin() {
        String account = SharedPreUtils.getInstance().getString("uname");
        String psw = SharedPreUtils.getInstance().getString("pwd");

        if (!"".equals(account)) {
            App.isLogin = true;
        }

        presenter.login(account, psw);

        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    public int contentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets onResume read the "jump" extra of the intent that reopened
        // this activity instead of the original one.
        setIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    public void loginSuccess(LoginModel s) {
    }

    @Override
    public void qqLogin(Object s) {

    }

    @Override
    public void wxLogin(Object s) {

    }

    @Override
    public void getCodeSuccess(Object s) {

    }

    @Override
    public void registerSuccess(Object s) {

    }

    @Override
    public void resetSuccess(Object s) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(String msg) {

    }


    /**
     * Serves fragments from fragmentList by position; the count is the list size, which is 4 once
     * initComponent has run.
     */
    public class MainPageAdapter extends FragmentPagerAdapter {

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size() > 0 ? fragmentList.size() : 0;
        }


    }


    /**
     * Builds one bottom-tab item with normal and selected icons, gray label text, and
     * primary-colored label text when selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.textColorGray));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.textColorPrimary));

        return normalItemView;
    }


    /**
     * Switches the tab of each live MainActivity found in App's activity list. Valid positions run
     * from 0 to itemCount - 1, so 0 to 3 with the four tabs. An out-of-range position returns at
     * the first MainActivity checked, leaving every instance unchanged.
     */
    public static void changeToPosition(int position) {
        for (Activity activity : App.getmActivitys()) {
            if (activity instanceof MainActivity) {
                if (position < 0 || position > ((MainActivity) activity).navigationController.getItemCount() - 1) {
                    return;
                }
                ((MainActivity) activity).navigationController.setSelect(position);
            }
        }
    }

}
