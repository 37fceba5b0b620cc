/*
 * Covers the ways to reach a book: the boys' and girls' home channels, the classics tab, the
 * filtered and paged library, the charts, search and the VIP tab. Most tests sign in first and
 * then check two things: the texts a screen shows once the server's lists arrive, and the intent a
 * tap starts. For a book, that intent is BookContentActivity with 'album' and uid '1001' extras.
 * Two tests recreate an activity and check that its lists come back. One runs signed out to check
 * the login prompts and the one-time privacy notice.
 */
package com.t550211788.dile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.ChartsActivity;
import com.t550211788.dile.nqu.LoginActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.nqu.OpenVipActivity;
import com.t550211788.dile.nqu.ReadNotesActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.nqu.SearchActivity;
import com.t550211788.dile.nqu.SysSettingActivity;
import com.t550211788.dile.read.SharedPreUtils;
import com.zalratec.dile.fragments.ClassicalFragment;
import com.zalratec.dile.fragments.GenderTypeFragment;
import com.zalratec.dile.fragments.StackFragment;
import com.zalratec.dile.fragments.VipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Finding books: the home channels, classics, the library, charts, search and the VIP books. */
public class FindingBooksTest extends ServerTest {

    /**
     * Checks that the last started intent is a book page for album, carrying the signed-in uid
     * '1001'.
     */
    private static void assertOpensBook(MainActivity main, String album) {
        Intent intent = opened(main);
        assertEquals(BookContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(album, intent.getStringExtra("album"));
        assertEquals("1001", intent.getStringExtra("uid"));
    }

    @Test
    public void theBoysChannelShowsItsBannerShortcutsAndListsAndRefreshesASection() throws Exception {
        MainActivity main = signedIn();
        View home = boysHome(main);
        // The home's texts include '1/2' as soon as boysHome returns, before the covers are
        // awaited.
        assertTrue(texts(home).contains("1/2"));
        waitFor(() -> coversShown(home));
        tap(main.findViewById(R.id.tab_layout), "女生");
        waitFor(() -> {
            // The girls' channel is a GenderTypeFragment other than home; once it shows '花开半夏', it
            // must not show '山海行记'.
            for (android.support.v4.app.Fragment f : fragments(main.getSupportFragmentManager())) {
                if (f instanceof GenderTypeFragment && f.getView() != home && texts(f.getView()).contains("花开半夏")) {
                    return !texts(f.getView()).contains("山海行记");
                }
            }
            return false;
        });
        tap(main.findViewById(R.id.tab_layout), "男生");
        // screens[i] is the activity expected for shortcuts[i], so both arrays must keep the same
        // length and order.
        Class<?>[] screens = {ReadNotesActivity.class, ChartsActivity.class, RechargeActivity.class, OpenVipActivity.class};
        String[] shortcuts = {"阅读记录", "排行榜", "充值", "VIP"};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(home, shortcuts[i]);
            assertEquals(screens[i].getName(), opened(main).getComponent().getClassName());
        }
        tap(home, "大明算学家");
        assertOpensBook(main, "104");
        List<String> before = texts(home);
        tap(home, "换一换");
        // '换一换' counts as done when the texts differ in any way from the snapshot.
        waitFor(() -> !texts(home).equals(before));
        android.view.ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's first child must open album '101' or '103', as the pattern below accepts,
        // with uid '1001'.
        banner.getChildAt(0).performClick();
        Intent fromBanner = opened(main);
        assertTrue(fromBanner.getStringExtra("album").matches("101|103"));
        assertEquals("1001", fromBanner.getStringExtra("uid"));
    }

    @Test
    public void theHomeChannelsComeBackInTheirPlacesWhenTheScreenIsMadeAgain() throws Exception {
        signedIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        boysHome(screen.get());
        // Recreating the activity rebuilds its fragments; both channels must come back, each with
        // its own books.
        screen.recreate();
        MainActivity again = screen.get();
        waitFor(() -> channelShows(again, "大明算学家", "花开半夏"));
        tap(again.findViewById(R.id.tab_layout), "女生");
        waitFor(() -> channelShows(again, "花开半夏", "山海行记"));
    }

    /** Whether a home channel on the screen shows one book and not the other. */
    private static boolean channelShows(MainActivity main, String book, String notBook) {
        for (android.support.v4.app.Fragment f : fragments(main.getSupportFragmentManager())) {
            // Views not attached to the window are skipped; an attached channel view passes when
            // it shows book and lacks notBook.
            if (f instanceof GenderTypeFragment && f.getView() != null && f.getView().isAttachedToWindow()
                    && texts(f.getView()).contains(book) && !texts(f.getView()).contains(notBook)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signedOutTheShortcutsAskForLoginAndThePrivacyNoticeShowsOnce() throws Exception {
        MainActivity main = start();
        View notice = null;
        // The privacy notice is found as a showing dialog that holds tv_know.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_know) != null) {
                notice = dialog.findViewById(R.id.tv_know);
            }
        }
        notice.performClick();
        assertEquals(SysSettingActivity.class.getName(), opened(main).getComponent().getClassName());
        // getBoolean, given a default of true, returns false, which proves 'isRead' was stored as
        // false once the notice was answered.
        assertFalse(SharedPreUtils.getInstance().getBoolean("isRead", true));
        View home = boysHome(main);
        tap(home, "排行榜");
        assertEquals(LoginActivity.class.getName(), opened(main).getComponent().getClassName());

        // After resetting the dialog record, a second start must show no dialog holding tv_know.
        ShadowDialog.reset();
        start();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.tv_know));
        }
    }

    @Test
    public void theClassicsTabShowsItsGroupsAndTheirBooks() throws Exception {
        MainActivity main = signedIn();
        tap(main.findViewById(R.id.tab_layout), "古典");
        View classics = page(main, ClassicalFragment.class).getView();
        waitFor(() -> texts(classics).contains("历史长河"));
        List<String> shown = texts(classics);
        // '经典必读' is listed above '宫墙柳', and the last occurrence of '大明算学家' comes after the '历史长河'
        // heading.
        assertTrue(shown.indexOf("经典必读") < shown.indexOf("宫墙柳"));
        assertTrue(shown.lastIndexOf("大明算学家") > shown.indexOf("历史长河"));
        tap(classics, "宫墙柳");
        assertOpensBook(main, "203");
    }

    @Test
    public void theLibraryFiltersByChannelCategoryAndStatusAndLoadsTheNextPage() throws Exception {
        MainActivity main = signedIn();
        tap(main.findViewById(R.id.tab_layout), "书库");
        View library = page(main, StackFragment.class).getView();
        waitFor(() -> texts(library).contains("山海行记"));
        // The first page holds 5 books and a load-more brings it to 8; the list's texts serve as
        // the failure message.
        assertEquals(texts(library).toString(), 5, count(library));
        ((SmartRefreshLayout) library.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitFor(() -> count(library) == 8);

        // Two filters chosen in quick succession: the list and its next page are the second's.
        find(library.findViewById(R.id.tfl_pd), "女生").performClick();
        find(library.findViewById(R.id.tfl_pd), "全部").performClick();
        waitFor(() -> count(library) == 5);
        // Advances the main looper's clock by three seconds so the tasks it has delayed run before
        // the next page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((SmartRefreshLayout) library.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitFor(() -> count(library) == 8);

        tap(library.findViewById(R.id.tfl_pd), "女生");
        // The filters stack: '女生' leaves 4 books, '已完结' leaves 3 including '宫墙柳', and '都市' leaves
        // none, shown as '暂无数据'.
        waitFor(() -> count(library) == 4);
        tap(library.findViewById(R.id.tfl_zt), "已完结");
        waitFor(() -> count(library) == 3 && texts(library).contains("宫墙柳"));
        tap(library.findViewById(R.id.tfl_lx), "都市");
        waitFor(() -> texts(library).contains("暂无数据"));
    }

    private static int count(View library) {
        android.support.v7.widget.RecyclerView list = library.findViewById(R.id.recycler);
        // Subtracts one while '暂无数据' shows, so an adapter count of 1 with that text counts as 0
        // books.
        return list.getAdapter().getItemCount() - (texts(library).contains("暂无数据") ? 1 : 0);
    }

    @Test
    public void theChartsShowEachListAndTheGirlsSwitchReloadsIt() throws Exception {
        MainActivity main = signedIn();
        tap(boysHome(main), "排行榜");
        // The charts screen is built from the intent the shortcut started, so it gets the same
        // extras.
        ActivityController<ChartsActivity> chartsScreen = Robolectric.buildActivity(ChartsActivity.class, opened(main)).setup();
        ChartsActivity charts = chartsScreen.get();
        View screen = charts.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("大明算学家"));
        // Each chart tab must show '山海行记' after its tap.
        for (String chart : new String[]{"点击榜", "人气榜", "推荐榜", "更新榜", "新书榜", "打赏榜", "财神榜"}) {
            tap(screen, chart);
            waitFor(() -> texts(screen).contains("山海行记"));
        }
        // The '女生' switch reloads the list with '花开半夏' and without '山海行记'; after a recreate the
        // list shows '大明算学家' again.
        tap(screen, "女生");
        waitFor(() -> texts(screen).contains("花开半夏") && !texts(screen).contains("山海行记"));
        chartsScreen.recreate();
        waitFor(() -> texts(content(chartsScreen.get())).contains("大明算学家"));
    }

    @Test
    public void searchFindsTitlesAndAuthorsAsksForAWordAndClears() throws Exception {
        MainActivity main = signedIn();
        tap(main.findViewById(android.R.id.content), "搜索");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened(main)).setup().get();
        View screen = search.findViewById(android.R.id.content);
        EditText word = search.findViewById(R.id.et_search);
        tap(screen, "搜索");
        // An empty word gives '请输入搜索内容' at once, with no wait.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        word.setText("青木");
        tap(screen, "搜索");
        // '青木' finds both '大明算学家' and '山海行记'; '清除' then empties the field before '花开' is searched.
        waitFor(() -> texts(screen).contains("大明算学家") && texts(screen).contains("山海行记"));
        tap(screen, "清除");
        assertEquals("", word.getText().toString());
        word.setText("花开");
        tap(screen, "搜索");
        waitFor(() -> texts(screen).contains("花开半夏") && !texts(screen).contains("山海行记"));
    }

    @Test
    public void theVipTabShowsTheVipBooksAndItsButtonOpensVip() throws Exception {
        MainActivity main = signedIn();
        tap(main.findViewById(R.id.tab), "vip专区");
        View vip = page(main, VipFragment.class).getView();
        waitFor(() -> texts(vip).contains("星港往事") && texts(vip).contains("花开半夏"));
        // '山海行记' must not be among the VIP books, and '星港往事' opens album '102'.
        assertFalse(texts(vip).contains("山海行记"));
        tap(vip, "开通VIP");
        assertEquals(OpenVipActivity.class.getName(), opened(main).getComponent().getClassName());
        tap(vip, "星港往事");
        assertOpensBook(main, "102");
    }
}
