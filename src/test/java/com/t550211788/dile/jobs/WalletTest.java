/*
 * Exercises the earning and spending screens reached from the Mine tab against the test server:
 * tasks, invites, the lottery web page, coin exchange, phone binding, cash-out and payments. Most
 * tests call mine(), which signs in and waits until the Mine fragment shows user 1001, then follow
 * launched intents into activities built with Robolectric. List rows are located by their text and
 * walked up to the RecyclerView child, so buttons sharing an id in different rows can be told
 * apart. The countdown test swaps RxJava's computation scheduler for a TestScheduler and resets
 * the hooks in finally so later tests get the usual schedulers back.
 */
package com.t550211788.dile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;
import com.t550211788.dile.mvp.entity.MineModel;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.model.mine.MineApi;
import com.t550211788.dile.nqu.BindPhoneActivity;
import com.t550211788.dile.nqu.BindSuccessActivity;
import com.t550211788.dile.nqu.CashOutActivity;
import com.t550211788.dile.nqu.GoldCoinActivity;
import com.t550211788.dile.nqu.InviteActivity;
import com.t550211788.dile.nqu.LotteryActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.nqu.MyTaskActivity;
import com.t550211788.dile.nqu.OpenVipActivity;
import com.t550211788.dile.nqu.ReadNotesActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.zalratec.dile.fragments.MineFragment;

import com.t550211788.dile.base.App;
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks, invites, the wheel, gold coins, phone binding, cash-out, recharge and VIP. */
public class WalletTest extends ServerTest {

    /** Taps the view with this id in the list row that shows this text. */
    private static void tapInRow(View list, String text, int id) {
        // Idling the main looper runs any work the click posted before the caller asserts.
        row(list, text).findViewById(id).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The list row that shows this text. */
    private static View row(View list, String text) {
        // Climbs from the view holding the text until its parent is a RecyclerView, so the result
        // is the whole row. The text must lie inside a RecyclerView for the climb to stop.
        View view = find(list, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the button with this id in the list row that shows this text. */
    private static String rowButton(View list, String text, int id) {
        return ((TextView) row(list, text).findViewById(id)).getText().toString();
    }

    /**
     * Signs in, opens the Mine tab and waits until the fragment shows user 1001.
     */
    private static MainActivity mine() throws InterruptedException {
        MainActivity main = signedIn();
        tap(main.findViewById(R.id.tab), "朕的");
        waitFor(() -> texts(page(main, MineFragment.class).getView()).contains("书友1001"));
        return main;
    }

    /**
     * The daily comment task reads as to-do until a comment and its gold reward are posted through
     * the API; after a pause and resume it reads as done. Then the check-in reward is claimed and
     * the new-user task walks through binding a phone. The comment and wheel tasks must open
     * reading notes and the lottery with the uid.
     */
    @Test
    public void theTaskCentreShowsTheTasksClaimsARewardAndOpensItsTasks() throws Exception {
        MainActivity main = mine();
        // The API sign-in is made before the task screen opens; the later claim on the check-in
        // row depends on it.
        Got<SignInModel> signed = new Got<>();
        MineApi.getInstance().signIn("1001", signed);
        waitFor(signed::done);
        tap(page(main, MineFragment.class).getView(), "任务中心");
        ActivityController<MyTaskActivity> tasksScreen = Robolectric.buildActivity(MyTaskActivity.class, opened(main)).setup();
        MyTaskActivity tasks = tasksScreen.get();
        waitFor(() -> texts(content(tasks)).contains("ID:1001") && texts(content(tasks)).contains("每日订阅"));
        assertEquals("去完成", rowButton(tasks.findViewById(R.id.tlv_glodCoin), "每日评论", R.id.tv_getFuli));
        Got<Object> comment = new Got<>();
        BookContentApi.getInstance().addComment("101", "", "", "好看", comment);
        waitFor(comment::done);
        Got<Object> reward = new Got<>();
        BookContentApi.getInstance().gold_comment("1001", reward);
        waitFor(reward::done);
        // Pause then resume is what the test relies on to refresh the rows from the server.
        tasksScreen.pause().resume();
        waitFor(() -> "已完成".equals(rowButton(tasks.findViewById(R.id.tlv_glodCoin), "每日评论", R.id.tv_getFuli)));
        View points = tasks.findViewById(R.id.rlv_mytask);
        tapInRow(points, "每日签到", R.id.tv_get);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("领取成功"));

        // The new-user row opens a dialog whose bind button starts BindPhoneActivity for user
        // 1001. The code typed is the one the test server recorded as sent to that number. A bound
        // number is saved as number_bind, and the done button returns to MyTaskActivity.
        tapInRow(tasks.findViewById(R.id.recy_commend), "新用户登录", R.id.tv_getFuli);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bind).performClick();
        BindPhoneActivity bind = follow(tasks, BindPhoneActivity.class);
        assertEquals("1001", bind.getIntent().getStringExtra("uid"));
        ((EditText) bind.findViewById(R.id.et_inputPhone)).setText("13955557777");
        tap(content(bind), "获取验证码");
        waitFor(() -> server.sentCode("13955557777") != null);
        ((EditText) bind.findViewById(R.id.et_bindCode)).setText(server.sentCode("13955557777"));
        tap(content(bind), "绑定手机");
        waitFor(() -> "13955557777".equals(SharedPreUtils.getInstance().getString("number_bind")));
        BindSuccessActivity done = follow(bind, BindSuccessActivity.class);
        tap(content(done), "完成");
        assertEquals(MyTaskActivity.class.getName(), opened(done).getComponent().getClassName());
        tapInRow(tasks.findViewById(R.id.tlv_glodCoin), "每日评论", R.id.tv_getFuli);
        assertEquals(ReadNotesActivity.class.getName(), opened(tasks).getComponent().getClassName());
        tapInRow(tasks.findViewById(R.id.tlv_glodCoin), "幸运大转盘", R.id.tv_getFuli);
        Intent wheel = opened(tasks);
        assertEquals(LotteryActivity.class.getName(), wheel.getComponent().getClassName());
        assertEquals("1001", wheel.getStringExtra("uid"));
    }

    /**
     * Sharing the invite code through the WeChat entry in the popup ends with a failure toast.
     */
    @Test
    public void theInviteCodeShowsAndSharingReachesTheShareListener() throws Exception {
        MainActivity main = mine();
        tap(page(main, MineFragment.class).getView(), "我的邀请码");
        InviteActivity invite = follow(main, InviteActivity.class);
        waitFor(() -> texts(content(invite)).contains("A1001"));
        tap(content(invite), "邀请好友");
        android.widget.PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(window.getContentView(), "微信");
        toastIs("失败");
    }

    /**
     * The lottery page must load the goldrandom lottery path. Once the page has finished, the user
     * id must be passed to it through evaluated JavaScript under the jsbridge_getuserid name.
     */
    @Test
    public void theWheelLoadsInTheBridgeAndHandsItTheUser() throws Exception {
        LotteryActivity wheel = Robolectric.buildActivity(LotteryActivity.class, new Intent().putExtra("uid", "1001")).setup().get();
        WebView page = wheel.findViewById(R.id.wv_zhuanpan);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/api/goldrandom/lottery"));
        // onPageFinished is called by hand because the WebView's client gets no real load event
        // under Robolectric.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"jsbridge_getuserid\",\"1001\""));
    }

    /**
     * The balance is read first so the later checks can be relative. Exchanging one unit must take
     * 100 from it, so a balance of 500 would read 400, and the history must record the exchange.
     * Cash-out then receives the new balance and the uid.
     */
    @Test
    public void goldCoinsShowTheirBalanceAndHistoryExchangeWithinTheBalanceAndLeadToCashOut() throws Exception {
        MainActivity main = mine();
        tap(page(main, MineFragment.class).getView(), "御币");
        GoldCoinActivity gold = follow(main, GoldCoinActivity.class);
        TextView balance = gold.findViewById(R.id.tv_coinCount);
        waitFor(() -> balance.getText().length() > 0);
        int before = Integer.parseInt(balance.getText().toString());
        tap(content(gold), "兑换御币");
        Dialog stepper = ShadowDialog.getLatestDialog();
        EditText count = stepper.findViewById(R.id.tv_ticketCount);
        // Typing 29 and pressing plus twice leaves 30, so the second press is capped and the
        // stepper stops at 30 here.
        count.setText("29");
        stepper.findViewById(R.id.iv_addTicket).performClick();
        stepper.findViewById(R.id.iv_addTicket).performClick();
        assertEquals("30", count.getText().toString());
        count.setText("1");
        stepper.findViewById(R.id.tv_duihuan).performClick();
        waitFor(() -> String.valueOf(before - 100).contentEquals(balance.getText()));
        tap(content(gold), "御币明细");
        waitFor(() -> texts(content(gold)).contains("成功兑换1个御币"));

        tap(content(gold), "提现");
        Intent cash = opened(gold);
        assertEquals(CashOutActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(String.valueOf(before - 100), cash.getStringExtra("money"));
        assertEquals("1001", cash.getStringExtra("uid"));
    }

    /**
     * Asking for a code starts a countdown on the button, and editing the number mid-countdown and
     * asking again is allowed. After 65 more seconds the button offers a resend. A wrong code is
     * refused with a toast, and the right one binds and leads back to cash-out with the amount
     * 3000 still shown.
     */
    @Test
    public void aPhoneIsBoundWithTheRightCodeAndTheWayGoesBackToCashOut() throws Exception {
        mine();
        Intent fromCashOut = new Intent().putExtra("uid", "1001").putExtra("money", "3000").putExtra("number", "");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, fromCashOut).setup().get();
        EditText phone = bind.findViewById(R.id.et_inputPhone);
        TextView codeButton = bind.findViewById(R.id.tv_getBindCode);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Trampoline runs new-thread work on the calling thread, so the request goes out at once
        // while only the countdown follows the TestScheduler clock.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            phone.setText("13955556666");
            tap(content(bind), "获取验证码");
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertEquals("51s", codeButton.getText().toString());
            // The phone is edited during the countdown and the code asked for again.
            phone.setText("1395555666");
            phone.setText("13955556666");
            codeButton.performClick();
            clock.advanceTimeBy(65, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertEquals("重新获取验证码", codeButton.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
        waitFor(() -> server.sentCode("13955556666") != null);
        String code = server.sentCode("13955556666");
        ((EditText) bind.findViewById(R.id.et_bindCode)).setText(code.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.tv_bindPhone).performClick();
        toastIs("验证码错误");
        ((EditText) bind.findViewById(R.id.et_bindCode)).setText(code);
        bind.findViewById(R.id.tv_bindPhone).performClick();
        waitFor(() -> "13955556666".equals(SharedPreUtils.getInstance().getString("number_bind")));
        BindSuccessActivity done = follow(bind, BindSuccessActivity.class);
        done.findViewById(R.id.tv_finish_success).performClick();
        CashOutActivity cash = follow(done, CashOutActivity.class);
        assertTrue(texts(content(cash)).contains("3000"));
    }

    /**
     * Withdrawing 25 yuan first asks to bind WeChat, and with no openid stored the authorisation
     * fails. With an openid set, the bind prompt leads to BindPhoneActivity. A screen given a
     * phone number asks for a name, and the server answers with the not-enough-gold message; once
     * the session is cleared, the login message is shown instead.
     */
    @Test
    public void cashOutChecksWeChatThenThePhoneThenTheNameAndTheServerRefusesShortGold() throws Exception {
        mine();
        Intent fromGold = new Intent().putExtra("uid", "1001").putExtra("money", "3000").putExtra("number", "0");
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class, fromGold).setup().get();
        waitFor(() -> texts(content(cash)).contains("提现25元"));
        tapInRow(cash.findViewById(R.id.rlv_selectMoney), "提现25元", R.id.ll_select_cash_out);
        View withdraw = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cashOut);
        withdraw.performClick();
        alert("绑定");
        toastIs("微信授权失败");

        SharedPreUtils.getInstance().putString("openid", "bound-before");
        withdraw.performClick();
        alert("绑定");
        assertEquals(BindPhoneActivity.class.getName(), opened(cash).getComponent().getClassName());

        CashOutActivity bound = Robolectric.buildActivity(CashOutActivity.class, new Intent(fromGold).putExtra("number", "13800000001")).setup().get();
        waitFor(() -> texts(content(bound)).contains("提现25元"));
        for (String answer : new String[]{"金币不足", "请登录"}) {
            // The second time the session has ended: the payout's failure is told too.
            if ("请登录".equals(answer)) {
                // Clearing the app's cookie jar drops the session, so the next payout request is
                // made while signed out.
                App.getInstance().getCookieJar().clear();
            }
            tapInRow(bound.findViewById(R.id.rlv_selectMoney), "提现25元", R.id.ll_select_cash_out);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cashOut).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            // The name field has no text of its own for tap to match, so it is found by type
            // inside the dialog.
            ViewFinder.editText(name.getWindow().getDecorView()).setText("张三");
            tap(name.getWindow().getDecorView(), "确认");
            toastIs(answer);
        }
    }

    /**
     * Recharging with the default method ends unpaid, and with WeChat the app cannot be launched.
     * The monthly VIP purchase fails the same way. The server must still report 500 coins and no
     * VIP afterwards.
     */
    @Test
    public void paymentsMakeAnUnpaidOrderAndChangeNothing() throws Exception {
        mine();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> texts(content(recharge)).contains("5000御币"));
        tap(content(recharge), "3000御币");
        tap(content(recharge), "立即支付");
        waitFor(() -> ShadowToast.showedToast("支付未完成"));
        tap(content(recharge), "微信支付");
        tap(content(recharge), "立即支付");
        toastIs("未能拉起微信支付");

        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        waitFor(() -> texts(content(vip)).contains("包月会员"));
        tap(content(vip), "包月会员");
        tap(content(vip), "立即支付");
        // The count above two shows this VIP attempt raised its own toast, not just the earlier
        // recharge one.
        waitFor(() -> ShadowToast.showedToast("未能拉起微信支付") && ShadowToast.shownToastCount() > 2);

        Got<MineModel> me = new Got<>();
        MineApi.getInstance().getMineInfo(me);
        waitFor(me::done);
        assertEquals("500", me.value.getUser_info().getCoin());
        assertEquals(0, me.value.getHas_viped());
    }

    /** Finds views that carry no text of their own. */
    static class ViewFinder {
        /**
         * Depth-first search that checks the root itself, then each child in order. It returns the
         * first EditText found, or null if the tree has none.
         */
        static EditText editText(View root) {
            if (root instanceof EditText) {
                return (EditText) root;
            }
            if (root instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                    EditText found = editText(((android.view.ViewGroup) root).getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
