/*
 * Drives the reading flow under Robolectric against the ServerTest server. Each test signs in,
 * opens a book's detail page, builds ReadActivity from the intent that page launched, and waits
 * for the PageView's PageLoader to report STATUS_FINISH before it acts. The fields hold the
 * signed-in MainActivity, the book page and the current reader's controller. So openBookPage must
 * run before startReader or reopen, and close needs a reader built first. Page turns are touch
 * pairs on the page view. Results are read from the loader's chapter and page positions,
 * SharedPreUtils entries, dialogs, popups, the shadowed TextToSpeech, and server APIs polled with
 * askUntil.
 */
package com.t550211788.dile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.ReadNotesModel;
import com.t550211788.dile.mvp.model.bookrack.BookRackApi;
import com.t550211788.dile.mvp.model.goldcoin.GoldCoinApi;
import com.t550211788.dile.mvp.model.readnotes.ReadNotesApi;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.nqu.OpenVipActivity;
import com.t550211788.dile.nqu.RecommendBookActivity;
import com.t550211788.dile.read.PageLoader;
import com.t550211788.dile.read.PageView;
import com.t550211788.dile.read.ReadActivity;
import com.t550211788.dile.read.ReadSettingActivity;
import com.t550211788.dile.read.ReadSettingManager;
import com.t550211788.dile.read.SharedPreUtils;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.utils.KqwSpeechCompound;
import com.zalratec.dile.fragments.BookrackFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

/** Reading a book: pages, chapters, settings, the place kept, coins, read-aloud, the book's end and its shelf. */
public class ReadingTest extends ServerTest {
    /**
     * Set by openBookPage and kept for later steps; the shelf test taps this activity's tab bar
     * after a book has been added elsewhere.
     */
    private MainActivity main;
    /**
     * Holds the detail activity whose launched intent every startReader replays, so each reopen
     * shows the same book.
     */
    private BookContentActivity bookPage;

    /**
     * Runs the full path from sign-in to a reader whose first chapter has finished loading.
     */
    private ReadActivity openReader() throws InterruptedException {
        openBookPage();
        return reopen();
    }

    private void openBookPage() throws InterruptedException {
        main = signedIn();
        tap(boysHome(main), "山海行记");
        bookPage = follow(main, BookContentActivity.class);
        // Waiting for the third chapter's title shows that the detail page's chapter list has
        // arrived before any reader is built.
        waitFor(() -> texts(bookPage.findViewById(android.R.id.content)).contains("第三章 夜雨"));
    }

    /**
     * Holds the controller of the most recent reader; close tears this one down, and a later
     * startReader replaces it.
     */
    private ActivityController<ReadActivity> readerScreen;

    /**
     * Builds a fresh reader from the same book page and blocks until its loader is STATUS_FINISH;
     * the place-keeping test relies on it to see the saved position restored.
     */
    private ReadActivity reopen() throws InterruptedException {
        ReadActivity reader = startReader();
        waitFor(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    /** Opens the reader from the book page, without waiting for its chapter. */
    private ReadActivity startReader() {
        tap(bookPage.findViewById(android.R.id.content), "开始阅读");
        // The activity the book page asked to start is read back with opened and driven through
        // create, start and resume by setup.
        readerScreen = Robolectric.buildActivity(ReadActivity.class, opened(bookPage)).setup();
        return readerScreen.get();
    }

    /** Leaves the reader as a user does (back), through pause, stop and destroy. */
    private void close() {
        // The place-keeping and coin tests assert on what this reader saved or reported by the
        // time destroy has run.
        readerScreen.pause().stop().destroy();
    }

    /**
     * Looks the loader up from the given reader's page view on each call, so it always matches
     * that reader.
     */
    private static PageLoader loader(ReadActivity reader) {
        return ((PageView) reader.findViewById(R.id.read_pv_page)).getPageLoader((Book) null);
    }

    /** Taps the page at this share of its width. */
    private static void tapPage(ReadActivity reader, float share) {
        View page = reader.findViewById(R.id.read_pv_page);
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() * share;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starting on page 0 of chapter 0, one forward tap must give page 1. Forward taps then cross
     * into chapter 1 on page 0, and one back tap returns to chapter 0. The next and previous
     * chapter buttons move one chapter each way. Setting the slider to 0 and releasing it goes to
     * page 0.
     */
    @Test
    public void thePagesTurnByTapsIntoTheNextChapterAndByTheChapterButtonsAndSlider() throws Exception {
        ReadActivity reader = openReader();
        PageLoader loader = loader(reader);
        assertEquals(3, loader.getChapterCategory().size());
        tapPage(reader, 0.9f);
        assertEquals(1, loader.getPagePos());
        // Chapter 0's page count is not fixed by the test, so it keeps tapping and waits for each
        // load until the chapter index changes.
        while (loader.getChapterPos() == 0) {
            tapPage(reader, 0.9f);
            waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        }
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        tapPage(reader, 0.1f);
        assertEquals(0, loader.getChapterPos());
        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        reader.findViewById(R.id.read_tv_pre_chapter).performClick();
        waitFor(() -> loader.getChapterPos() == 0 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        android.widget.SeekBar slider = reader.findViewById(R.id.read_sb_chapter_progress);
        slider.setProgress(0);
        // The listener's onStopTrackingTouch is called directly, as a finger release would call
        // it, after progress is set to 0.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(0, loader.getPagePos());
    }

    /**
     * The catalogue drawer lists three chapters. Choosing index 2 must jump there and mark row 2
     * as selected, not row 0.
     */
    @Test
    public void theDrawerListsTheChaptersAndJumpsToTheChosenOneMarkingIt() throws Exception {
        ReadActivity reader = openReader();
        reader.findViewById(R.id.read_tv_category).performClick();
        ListView chapters = reader.findViewById(R.id.read_iv_category);
        // The list is measured and laid out by hand at 600 by 1200 so that getChildAt(2) returns a
        // row view to click.
        chapters.measure(600, 1200);
        chapters.layout(0, 0, 600, 1200);
        assertEquals(3, chapters.getAdapter().getCount());
        chapters.performItemClick(chapters.getChildAt(2), 2, 2);
        waitFor(() -> loader(reader).getChapterPos() == 2 && loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        // Laid out again after the jump, so the adapter's rows reflect the new current chapter.
        chapters.layout(0, 0, 600, 1200);
        View marked = chapters.getAdapter().getView(2, null, chapters);
        assertTrue(marked.isSelected());
        assertFalse(chapters.getAdapter().getView(0, null, chapters).isSelected());
    }

    /**
     * Font plus raises the text size, the third background child sets page style 2, the brightness
     * box turns auto off, and the night button turns night mode on, all read back from
     * ReadSettingManager. The second part opens ReadSettingActivity, confirms the page-turn
     * option, and expects a volume-down key to turn one page.
     */
    @Test
    public void theSettingsApplyAndAreKeptAndMoreSettingsTurnsOnVolumeKeysAfterAnAd() throws Exception {
        ReadActivity reader = openReader();
        int size = ReadSettingManager.getInstance().getTextSize();
        reader.findViewById(R.id.read_tv_setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.read_setting_tv_font_plus).performClick();
        ((android.view.ViewGroup) settings.findViewById(R.id.read_setting_ll_bg)).getChildAt(2).performClick();
        settings.findViewById(R.id.read_setting_cb_brightness_auto).performClick();
        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertTrue(ReadSettingManager.getInstance().getTextSize() > size);
        assertEquals(2, ReadSettingManager.getInstance().getPageStyle());
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertFalse(ReadSettingManager.getInstance().isBrightnessAuto());

        reader.findViewById(R.id.read_tv_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_tv_more).performClick();
        // The more-settings screen is started for a result, so the test builds it by hand from the
        // recorded intent.
        Intent more = shadowOf(reader).getNextStartedActivityForResult().intent;
        ReadSettingActivity moreSettings = Robolectric.buildActivity(ReadSettingActivity.class, more).setup().get();
        moreSettings.findViewById(R.id.iv_fanye).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until confirming has stored the isOpen flag, so the key press only comes after the
        // setting exists.
        waitFor(() -> SharedPreUtils.getInstance().getBoolean("isOpen", false));
        int before = loader(reader).getPagePos();
        // onKeyDown is called on the activity directly; the page index must rise by exactly one.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(before + 1, loader(reader).getPagePos());
    }

    /**
     * Reaches page 0 of chapter 1, then closes. That stores, under the book key 101, the account,
     * chapter and page joined by '#', here ending '#1#0'. It also puts the second chapter's name
     * first in the server's latest-read list. Reopening must restore chapter 1 page 0. One back
     * tap then lands on page 1 of chapter 0, and closing saves '#0#1'.
     */
    @Test
    public void closingKeepsThePlaceAndReopeningReturnsThere() throws Exception {
        ReadActivity reader = openReader();
        tapPage(reader, 0.9f);
        assertEquals(1, loader(reader).getPagePos());
        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> loader(reader).getChapterPos() == 1 && loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        close();
        assertEquals("13800000001#1#0", SharedPreUtils.getInstance().getString("101"));
        // The server list updates asynchronously, so askUntil repeats getLateRead until the newest
        // entry names the chapter that was left.
        ReadNotesModel history = askUntil((Got<ReadNotesModel> got) -> ReadNotesApi.getInstance().getLateRead("1", got),
                notes -> !notes.getList().isEmpty() && "第二章 渡口".equals(notes.getList().get(0).getChapter_name()));
        assertEquals("第二章 渡口", history.getList().get(0).getChapter_name());

        ReadActivity again = reopen();
        waitFor(() -> loader(again).getChapterPos() == 1 && loader(again).getPagePos() == 0);
        tapPage(again, 0.1f);
        // Going back from chapter 1's first page lands on chapter 0's last page, which is page 1
        // for this book.
        waitFor(() -> loader(again).getChapterPos() == 0 && loader(again).getPagePos() == 1);
        close();
        assertEquals("13800000001#0#1", SharedPreUtils.getInstance().getString("101"));
    }

    /**
     * Staying on the first page makes the '+1' coin label visible. After close, the gold history
     * for user 1001 must end with the reading-reward entry, polled until it appears.
     */
    @Test
    public void aPageReadLongEnoughEarnsACoinThatClosingReports() throws Exception {
        ReadActivity reader = openReader();
        TextView coin = reader.findViewById(R.id.tv_addCoin);
        waitFor(() -> coin.getVisibility() == View.VISIBLE && "+1金币".contentEquals(coin.getText()));
        close();
        List<GoldMingxiModel.DataBean> earned = askUntil((Got<GoldMingxiModel> got) -> GoldCoinApi.getInstance().gold_lst("1001", got),
                model -> !model.getData().isEmpty() && "阅读奖励".equals(model.getData().get(model.getData().size() - 1).getGold_content())).getData();
        assertEquals("阅读奖励", earned.get(earned.size() - 1).getGold_content());
    }

    /**
     * Read-aloud must speak the page's text. Stopping and restarting it from the popup repeats
     * that text. When an utterance finishes, reading moves one page on, or into chapter 1 if that
     * was the last page, and speaks new text.
     */
    @Test
    public void readAloudReadsThePageAndGoesOnToTheNext() throws Exception {
        ReadActivity reader = openReader();
        tapPage(reader, 0.9f);
        reader.findViewById(R.id.tv_tingshu).performClick();
        ShadowTextToSpeech started = shadowOf(latestSpeech());
        // The engine is shadowed, so onInit(SUCCESS) is fired by hand before anything is spoken.
        started.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String first = started.getLastSpokenText();
        assertTrue(first.startsWith("清晨的雾还没有散"));
        // Stopped and started again from the popup, the same page is read once more, as it is.
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settings.getContentView().findViewById(R.id.tv_kaiguan).performClick();
        assertFalse(KqwSpeechCompound.isSpeaking());
        settings.getContentView().findViewById(R.id.tv_kaiguan).performClick();
        // Looked up again after the restart, so the listener fired is the one the latest start
        // registered.
        ShadowTextToSpeech tts = shadowOf(latestSpeech());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(first, tts.getLastSpokenText());
        int page = loader(reader).getPagePos();
        // Calling onDone plays the end of an utterance, which triggers the advance to the next
        // page.
        tts.getUtteranceProgressListener().onDone("page");
        waitFor(() -> loader(reader).getPagePos() == page + 1 || loader(reader).getChapterPos() == 1);
        waitFor(() -> !first.equals(tts.getLastSpokenText()));
        assertTrue(KqwSpeechCompound.isSpeaking());
        KqwSpeechCompound.stopSpeaking();
        assertFalse(KqwSpeechCompound.isSpeaking());
    }

    /**
     * A read-aloud tap while the chapter is still loading must not start speech. Once the page is
     * ready, the popup's switch starts it and the page text is spoken.
     */
    @Test
    public void readAloudTappedBeforeThePageHasComeReadsItOnceStartedFromThePopup() throws Exception {
        openBookPage();
        ReadActivity reader = startReader();
        reader.findViewById(R.id.tv_tingshu).performClick();
        assertFalse(KqwSpeechCompound.isSpeaking());
        waitFor(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        tapPage(reader, 0.9f);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_kaiguan).performClick();
        ShadowTextToSpeech tts = shadowOf(latestSpeech());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(tts.getLastSpokenText().startsWith("清晨的雾还没有散"));
        KqwSpeechCompound.stopSpeaking();
    }

    private static TextToSpeech latestSpeech() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /**
     * With requests failing, the end page for album 101 must toast the load failure and leave its
     * latest dialog hidden. Its book row and add-to-shelf button must start no activity.
     */
    @Test
    public void withNoServerTheEndPageSaysItCannotLoadAndItsBookOpensNothing() throws Exception {
        noServer();
        RecommendBookActivity end = Robolectric.buildActivity(RecommendBookActivity.class, new Intent().putExtra("album_id", "101")).setup().get();
        toastIs("加载失败,请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        end.findViewById(R.id.rl_bookItem).performClick();
        end.findViewById(R.id.tv_recommendAddShujia).performClick();
        assertNull(opened(end));
    }

    /**
     * The community button opens OpenVipActivity. Jumping to chapter 2, the last of three, and
     * turning forward until nothing moves opens the end page. That page's recommended book,
     * back-to-shelf and add-to-shelf actions are then checked, including which MainActivity tab
     * the jump extra selects.
     */
    @Test
    public void theBooksEndOpensTheNextBooksRecommendationAndTheVipEntryOpensVip() throws Exception {
        ReadActivity reader = openReader();
        reader.findViewById(R.id.read_tv_community).performClick();
        assertEquals(OpenVipActivity.class.getName(), opened(reader).getComponent().getClassName());
        loader(reader).skipToChapter(2);
        waitFor(() -> loader(reader).getChapterPos() == 2 && loader(reader).getPageStatus() == PageLoader.STATUS_FINISH);
        // The condition is always true, so the loop ends only at the break, when a forward tap
        // leaves the page index unchanged on the book's last page.
        while (loader(reader).getPagePos() < 1 || true) {
            int before = loader(reader).getPagePos();
            tapPage(reader, 0.9f);
            if (loader(reader).getPagePos() == before) {
                break;
            }
        }
        Intent end = opened(reader);
        // Left before its recommendation has come, the end page takes no reply.
        Robolectric.buildActivity(RecommendBookActivity.class, end).create().destroy();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        RecommendBookActivity next = Robolectric.buildActivity(RecommendBookActivity.class, end).setup().get();
        View screen = next.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("长街少年"));
        tap(screen, "长街少年");
        Intent book = opened(next);
        assertEquals("103", book.getStringExtra("album"));
        assertEquals("1001", book.getStringExtra("uid"));
        tap(screen, "回书架");
        Intent toShelf = opened(next);
        assertEquals("1", toShelf.getStringExtra("jump"));
        // jump '1' from the end page makes the shelf screen open on tab index 1.
        ActivityController<MainActivity> shelfScreen = Robolectric.buildActivity(MainActivity.class, toShelf).setup();
        ViewPager tabs = shelfScreen.get().findViewById(R.id.viewPager);
        assertEquals(1, tabs.getCurrentItem());
        tap(shelfScreen.get().findViewById(R.id.tab), "首页");
        // After the user picks the home tab, a plain pause and resume must keep tab 0. A new
        // intent carrying jump '1' must select tab 1 again.
        shelfScreen.pause().resume();
        assertEquals(0, tabs.getCurrentItem());
        shelfScreen.pause().newIntent(new Intent().putExtra("jump", "1")).resume();
        assertEquals(1, tabs.getCurrentItem());

        // Adding to the shelf also opens book 103. The server collection is polled until it holds
        // the book, and the shelf tab must list it above the recommendations heading.
        tap(screen, "加入书架");
        assertEquals("103", opened(next).getStringExtra("album"));
        askUntil((Got<CollectionBean> got) -> BookRackApi.getInstance().user_collection("1", got),
                shelf -> shelf.getList().stream().anyMatch(onShelf -> "长街少年".equals(onShelf.getAlbum_name())));
        tap(main.findViewById(R.id.tab), "书架");
        View shelf = page(main, BookrackFragment.class).getView();
        waitFor(() -> texts(shelf).contains("长街少年") && texts(shelf).indexOf("长街少年") < texts(shelf).indexOf("为您推荐"));
    }
}
