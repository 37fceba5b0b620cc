/*
 * Walks the account flows through real activities under Robolectric against the test server. These
 * are registering and resetting a password with the SMS code the server records, logging in,
 * failed QQ and WeChat sign-in, and signing in a stored account at start. They also cover the
 * shelf, reading history, the Mine tab's entries, the profile, settings and messages. The
 * ServerTest helpers tap views by their text, wait on conditions and report the next activity
 * started, and the tests chain them in the order a user would. Login state is read from
 * App.isLogin and the stored 'uname' preference.
 */
package com.t550211788.dile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;
import com.t550211788.dile.base.App;
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;
import com.t550211788.dile.nqu.AutoUpdateActivity;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.InviteActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.nqu.MineMessageActivity;
import com.t550211788.dile.nqu.MyStackActivity;
import com.t550211788.dile.nqu.MyTaskActivity;
import com.t550211788.dile.nqu.ReadNotesActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.nqu.SettingActivity;
import com.t550211788.dile.nqu.SysSettingActivity;
import com.t550211788.dile.nqu.WebActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.read.api.Netapi;
import com.zalratec.dile.fragments.BookrackFragment;
import com.zalratec.dile.fragments.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/** The account: register and login, third-party sign-in, the shelf, history, the Mine tab, profile, settings and messages. */
public class AccountTest extends ServerTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Taps the tab named name on the main screen's tab bar and returns the same activity so calls
     * can be chained.
     */
    private static MainActivity tab(MainActivity main, String name) {
        tap(main.findViewById(R.id.tab), name);
        return main;
    }

    /** The login screen as a signed-out user reaches it: the Mine tab's 点击登录. */
    private static LoginActivity loginFromMine() throws InterruptedException {
        // Starts signed out, opens the '朕的' tab and taps '点击登录' on the MineFragment's view; follow
        // then yields the LoginActivity that tap started.
        MainActivity main = tab(start(), "朕的");
        tap(page(main, MineFragment.class).getView(), "点击登录");
        return follow(main, LoginActivity.class);
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndLogsInWithThePassword() throws Exception {
        LoginActivity login = loginFromMine();
        tap(content(login), "注册账号");
        type(login, R.id.et_account, "12345");
        tap(content(login), "获取验证码");
        // A five-digit account is refused with the phone-format toast before a valid number is
        // typed.
        toastIs("手机号格式不正确");
        type(login, R.id.et_account, "13912340000");
        tap(content(login), "获取验证码");
        // The send button's text becomes a countdown ending in 's' after the request; the code
        // itself is then read from what the server recorded for the number.
        waitFor(() -> ((TextView) login.findViewById(R.id.tv_send_sms)).getText().toString().endsWith("s"));
        waitFor(() -> server.sentCode("13912340000") != null);
        type(login, R.id.et_sms, server.sentCode("13912340000"));
        // A five-character password is refused with '密码必须大于5位'; 'newpass1', with eight characters,
        // is accepted.
        type(login, R.id.et_psw, "12345");
        login.findViewById(R.id.bt_submit).performClick();
        toastIs("密码必须大于5位");
        type(login, R.id.et_psw, "newpass1");
        login.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> App.isLogin);
        assertEquals(MainActivity.class.getName(), opened(login).getComponent().getClassName());

        // A second LoginActivity, built directly rather than through the Mine tab, checks that the
        // new password and only it logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_account, "13912340000");
        type(again, R.id.et_psw, "wrongpass");
        again.findViewById(R.id.bt_submit).performClick();
        toastIs("用户名密码错误");
        type(again, R.id.et_psw, "newpass1");
        again.findViewById(R.id.bt_submit).performClick();
        // App.isLogin is already true from the registration above, so the wait is on the stored
        // 'uname' instead.
        waitFor(() -> "13912340000".equals(SharedPreUtils.getInstance().getString("uname")));
        assertTrue(App.isLogin);
        assertEquals(MainActivity.class.getName(), opened(again).getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = loginFromMine();
        tap(content(login), "忘记密码");
        type(login, R.id.et_account, "13800000002");
        tap(content(login), "获取验证码");
        waitFor(() -> server.sentCode("13800000002") != null);
        String code = server.sentCode("13800000002");
        // A code different from the real one: '1111' when the server sent '0000', else '0000'.
        type(login, R.id.et_sms, code.equals("0000") ? "1111" : "0000");
        type(login, R.id.et_psw, "newread02");
        tap(content(login), "重置密码");
        toastIs("验证码错误");
        type(login, R.id.et_sms, code);
        tap(content(login), "重置密码");
        toastIs("密码已重置");

        // The old password 'reader02' no longer logs in after the reset.
        type(login, R.id.et_psw, "reader02");
        tap(login.findViewById(R.id.bt_submit), "登录");
        toastIs("用户名密码错误");
        type(login, R.id.et_psw, "newread02");
        tap(login.findViewById(R.id.bt_submit), "登录");
        waitFor(() -> "13800000002".equals(SharedPreUtils.getInstance().getString("uname")));
        assertTrue(App.isLogin);
    }

    @Test
    public void thirdPartySignInFailsAndSaysSoWithoutSigningIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(content(login), "QQ");
        toastIs("QQ登录失败");
        tap(content(login), "微信");
        toastIs("微信登录失败");
        assertFalse(App.isLogin);
        // An empty 'uname' shows that the failed attempts stored no account.
        assertEquals("", SharedPreUtils.getInstance().getString("uname"));
    }

    @Test
    public void theStartSignsTheStoredAccountInAgain() throws Exception {
        storeAccount("13800000001", "reader01");
        MainActivity main = start();
        // With an account stored before start, the start itself signs in: the wait is first for
        // session cookies in App's cookie jar for the server's base URL, then for the nickname on
        // the Mine tab.
        waitFor(() -> !App.getInstance().getCookieJar().loadForRequest(HttpUrl.get(server.baseUrl())).isEmpty());
        tab(main, "朕的");
        View mine = page(main, MineFragment.class).getView();
        waitFor(() -> texts(mine).contains("书友1001"));
        assertTrue(App.isLogin);
    }

    @Test
    public void theShelfShowsTheLastBookTheShelfAndRecommendationsAndSignsInOnceADay() throws Exception {
        MainActivity main = signedIn();
        Got<Object> added = new Got<>();
        // Adds book 101 to the shelf and records a read of its chapter 10102 straight through the
        // Api and Netapi, so after the refresh the shelf has the last-read line '第二章 渡口' to show.
        BookContentApi.getInstance().addBookShelf("101", added);
        waitFor(added::done);
        App.getInstance().createRetrofitApi(Netapi.class).book_ajax_read("101", "10102", "0").execute();
        tab(main, "书架");
        View shelf = page(main, BookrackFragment.class).getView();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shelf.findViewById(R.id.smart_refresh)).autoRefresh();
        waitFor(() -> texts(shelf).contains("上次阅读至: 第二章 渡口") && texts(shelf).contains("为您推荐"));
        // The shelf's book is listed above the '为您推荐' heading.
        assertTrue(texts(shelf).indexOf("山海行记") < texts(shelf).indexOf("为您推荐"));
        // '签到' is tapped only when find returns a view for it; in both cases the shelf must then
        // show '去完成'.
        if (find(shelf, "签到") != null) {
            tap(shelf, "签到");
        }
        waitFor(() -> texts(shelf).contains("去完成"));
        tap(shelf, "去完成");
        assertEquals(MyTaskActivity.class.getName(), opened(main).getComponent().getClassName());
        tap(shelf, "更多");
        MyStackActivity stack = follow(main, MyStackActivity.class);
        waitFor(() -> texts(content(stack)).contains("山海行记"));
    }

    @Test
    public void signedOutTheShelfIsEmptyAndAsksForLogin() throws Exception {
        MainActivity main = tab(start(), "书架");
        View shelf = page(main, BookrackFragment.class).getView();
        tap(shelf, "去添加书籍");
        // Signed out, '去添加书籍' starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void readingHistoryListsTheBooksReadNewestFirstAndOpensThem() throws Exception {
        MainActivity main = signedIn();
        Netapi api = App.getInstance().createRetrofitApi(Netapi.class);
        // Book 104 is read first and 101 second, so 101 ('山海行记') is the newer entry and must be
        // listed before 104 ('大明算学家').
        api.book_ajax_read("104", "10401", "0").execute();
        api.book_ajax_read("101", "10101", "0").execute();
        tap(boysHome(main), "阅读记录");
        ReadNotesActivity history = follow(main, ReadNotesActivity.class);
        waitFor(() -> texts(content(history)).contains("大明算学家"));
        assertTrue(texts(content(history)).indexOf("山海行记") < texts(content(history)).indexOf("大明算学家"));
        tap(history.findViewById(R.id.rlc_jilu), "大明算学家");
        Intent book = opened(history);
        assertEquals(BookContentActivity.class.getName(), book.getComponent().getClassName());
        // The history entry opens the book page with the album id and the signed-in uid '1001' as
        // extras.
        assertEquals("104", book.getStringExtra("album"));
        assertEquals("1001", book.getStringExtra("uid"));
    }

    @Test
    public void theMineTabShowsTheProfileSignsInTakesAnInviteCodeAndOpensItsEntries() throws Exception {
        MainActivity main = tab(signedIn(), "朕的");
        View mine = page(main, MineFragment.class).getView();
        // The profile is in place once both '书友1001' and '500' show; after the '未签到' tap that text
        // must disappear.
        waitFor(() -> texts(mine).contains("书友1001") && texts(mine).contains("500"));
        tap(mine, "未签到");
        waitFor(() -> !texts(mine).contains("未签到"));

        tap(mine, "填写邀请码");
        // Each '填写邀请码' tap opens a new dialog, so the latest one is fetched again before typing;
        // the unknown 'A9999' gives a toast and 'A1002' leads to a dialog holding tv_success.
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_inputCode)).setText("A9999");
        code.findViewById(R.id.tv_input_ok).performClick();
        toastIs("邀请码不存在");
        tap(mine, "填写邀请码");
        code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_inputCode)).setText("A1002");
        code.findViewById(R.id.tv_input_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);

        ((android.widget.Switch) mine.findViewById(R.id.switch_night)).setChecked(true);
        // Night mode sets the window's screenBrightness to 10/255, about 0.0392, checked within
        // 0.001.
        assertEquals(10 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001);

        // Pairs of entry text and the activity that tapping it must start; the loop checks them in
        // this order.
        Object[][] entries = {{"充值", RechargeActivity.class}, {"我的邀请码", InviteActivity.class}, {"任务中心", MyTaskActivity.class},
                {"我的消息", MineMessageActivity.class}, {"个人资料", SettingActivity.class}, {"设置", SysSettingActivity.class},
                {"检查更新", AutoUpdateActivity.class}, {"帮助中心", WebActivity.class}};
        for (Object[] entry : entries) {
            tap(mine, (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), opened(main).getComponent().getClassName());
        }
        // Logging out clears App.isLogin and 'uname' and opens the login screen.
        tap(mine, "退出登录");
        assertFalse(App.isLogin);
        assertEquals("", SharedPreUtils.getInstance().getString("uname"));
        assertEquals(LoginActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void withNoServerTheMineTabsEntriesForAnAccountAskForLogin() throws Exception {
        // With the server off the tab has no signed-in account, and each of these entries must
        // toast '请先登录' and start no activity.
        noServer();
        MainActivity main = tab(start(), "朕的");
        View mine = page(main, MineFragment.class).getView();
        for (String entry : new String[]{"我的邀请码", "御币", "签到"}) {
            // Cleared per entry so toastIs judges the toast from this tap and not one left from
            // the previous entry.
            ShadowToast.reset();
            tap(mine, entry);
            toastIs("请先登录");
            assertNull(opened(main));
        }
    }

    @Test
    public void theProfileIsSavedAndTheSettingsWebPagesUpdatesAndMessagesShow() throws Exception {
        MainActivity main = signedIn();
        SettingActivity profile = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The nickname field fills in from the server after setup; a fresh SettingActivity built
        // after saving must load '夜读人'.
        waitFor(() -> "书友1001".equals(((EditText) profile.findViewById(R.id.et_nickname)).getText().toString()));
        type(profile, R.id.et_nickname, "夜读人");
        tap(content(profile), "保存");
        toastIs("保存成功");
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> "夜读人".equals(((EditText) reopened.findViewById(R.id.et_nickname)).getText().toString()));

        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        assertTrue(texts(content(settings)).contains("隐私政策"));
        tap(content(settings), "清除缓存");
        // Clearing the cache sets the size text to '缓存: 0.0 KB' at once, with no wait.
        assertTrue(texts(content(settings)).contains("缓存: 0.0 KB"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://www.reader.example/h5/#/my-help")).setup().get();
        // The 'url' extra is loaded into wv_web exactly as given.
        assertEquals("https://www.reader.example/h5/#/my-help", shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

        // AutoUpdateActivity is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(AutoUpdateActivity.class).setup().get().isFinishing());

        tab(main, "朕的");
        tap(page(main, MineFragment.class).getView(), "我的消息");
        MineMessageActivity messages = follow(main, MineMessageActivity.class);
        // The message screen has both tabs and a ViewPager; '系统通知' then loads a notice with its
        // title, text and date.
        assertTrue(texts(content(messages)).containsAll(java.util.Arrays.asList("评论回复", "系统通知")));
        assertNotNull(messages.findViewById(R.id.vp_message));
        tap(content(messages), "系统通知");
        waitFor(() -> texts(content(messages)).containsAll(java.util.Arrays.asList("欢迎", "欢迎来到小说阅读，签到可领取金币。", "2026-12-01")));
    }
}
