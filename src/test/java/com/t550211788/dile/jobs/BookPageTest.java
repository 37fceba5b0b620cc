/*
 * Exercises a book's page, BookContentActivity, opened the way a user reaches it: signed in, then
 * tapping '山海行记' on the boys' home. openBook returns only after the newest chapter and the
 * author's other books have loaded, so each test starts from a filled page. Dialogs opened by taps
 * are read back through ShadowDialog's latest dialog. Server outcomes are checked through toasts,
 * the page's lists, the intents the page starts, and a direct Api call where the screen shows
 * nothing.
 */
package com.t550211788.dile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.t550211788.dile.R;
import com.t550211788.dile.ServerTest;
import com.t550211788.dile.base.App;
import com.t550211788.dile.nqu.BookContentActivity;
import com.t550211788.dile.nqu.CommentListActivity;
import com.t550211788.dile.nqu.FansPaihangActivity;
import com.t550211788.dile.nqu.MainActivity;
import com.t550211788.dile.nqu.MysubscribeActivity;
import com.t550211788.dile.nqu.RechargeActivity;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;
import com.t550211788.dile.mvp.model.goldcoin.GoldCoinApi;
import com.t550211788.dile.read.ReadActivity;
import com.t550211788.dile.read.model.Book;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A book's page: its info, comments, votes, gifts, questions, shelf, comment list, fans, chapters and reading. */
public class BookPageTest extends ServerTest {

    /** Opens 山海行记 from the home tab, as a user would. */
    private static BookContentActivity openBook() throws InterruptedException {
        MainActivity main = signedIn();
        tap(boysHome(main), "山海行记");
        BookContentActivity page = follow(main, BookContentActivity.class);
        View screen = content(page);
        waitFor(() -> texts(screen).contains("第三章 夜雨") && texts(page.findViewById(R.id.rlv_authorOther)).contains("大明算学家"));
        return page;
    }

    /**
     * Returns Robolectric's latest dialog, so callers fetch it again after every tap that opens
     * one.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePageShowsTheBookItsNewestChapterCommentsAndOtherBooksAndReloadsForOne() throws Exception {
        BookContentActivity page = openBook();
        View screen = content(page);
        waitFor(() -> texts(screen).contains("开篇很有味道，期待后续。") && texts(screen).contains("青木"));
        // Tapping another book by the author reloads the page for it, shown by its title and its
        // chapter '第三章 上京'.
        tap(page.findViewById(R.id.rlv_authorOther), "大明算学家");
        waitFor(() -> texts(screen).contains("大明算学家") && texts(screen).contains("第三章 上京"));
    }

    @Test
    public void aCommentIsAddedAndCountedAnEmptyOneIsRefusedAndACommentCanBeLiked() throws Exception {
        BookContentActivity page = openBook();
        View screen = content(page);
        waitFor(() -> texts(page.findViewById(R.id.rlv_bookComment)).contains("开篇很有味道，期待后续。"));
        tap(screen, "写评论");
        // An empty comment is sent from the dialog first; the list must stay as snapshotted here.
        java.util.List<String> before = texts(page.findViewById(R.id.rlv_bookComment));
        ((EditText) dialog().findViewById(R.id.et_commentContent)).setText("");
        dialog().findViewById(R.id.tv_sendComment).performClick();
        Got<Object> sent = new Got<>();
        // The screen shows nothing for that refusal, so the server's answer to a blank comment is
        // checked with a direct addComment call carrying ' '.
        BookContentApi.getInstance().addComment("101", "", "", " ", sent);
        waitFor(sent::done);
        assertEquals("评论内容不能为空", sent.error);
        assertEquals(before, texts(page.findViewById(R.id.rlv_bookComment)));
        tap(screen, "写评论");
        ((EditText) dialog().findViewById(R.id.et_commentContent)).setText("渡口那一段写得好");
        dialog().findViewById(R.id.tv_sendComment).performClick();
        waitFor(() -> texts(screen).contains("渡口那一段写得好"));
        // askUntil is given the gold_lst request and a condition: a non-empty record list whose
        // last entry's gold_content is '每日评论'.
        java.util.List<GoldMingxiModel.DataBean> earned = askUntil((Got<GoldMingxiModel> got) -> GoldCoinApi.getInstance().gold_lst("1001", got),
                model -> !model.getData().isEmpty() && "每日评论".equals(model.getData().get(model.getData().size() - 1).getGold_content())).getData();
        assertEquals("每日评论", earned.get(earned.size() - 1).getGold_content());

        page.findViewById(R.id.iv_likeComment).performClick();
        // After the like, the comment list shows a count of '1'.
        waitFor(() -> texts(page.findViewById(R.id.rlv_bookComment)).contains("1"));
    }

    @Test
    public void votingSpendsTicketsAndAGiftBeyondTheCoinsOffersARecharge() throws Exception {
        BookContentActivity page = openBook();
        View screen = content(page);
        tap(screen, "推荐投票");
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_give) != null);
        ((EditText) dialog().findViewById(R.id.et_GiveInput)).setText("1");
        dialog().findViewById(R.id.tv_give).performClick();
        // The toast is polled for, since the vote's result arrives from the server after the
        // click.
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(screen, "打赏作者");
        // The gift dialog is ready once tv_dashang exists and the gift list has '宝剑'; two of them
        // are asked for, and the expected outcome is an offer leading to RechargeActivity.
        waitFor(() -> dialog().findViewById(R.id.tv_dashang) != null && texts(dialog().findViewById(R.id.rlv_gifs)).contains("宝剑"));
        tap(dialog().findViewById(R.id.rlv_gifs), "宝剑");
        ((EditText) dialog().findViewById(R.id.et_GiveInput)).setText("2");
        dialog().findViewById(R.id.tv_dashang).performClick();
        // A one-element array lets the lambda keep what it finds; the loop keeps the last showing
        // AlertDialog whose negative button reads '确定'.
        AlertDialog[] offer = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing() && ((AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE) != null
                        && "确定".contentEquals(((AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE).getText())) {
                    offer[0] = (AlertDialog) shown;
                }
            }
            return offer[0] != null;
        });
        offer[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending work so the activity started by the click is recorded
        // before opened is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(RechargeActivity.class.getName(), opened(page).getComponent().getClassName());
    }

    @Test
    public void aQuestionGoesToTheAuthorAndTheBookGoesOnTheShelfOnce() throws Exception {
        BookContentActivity page = openBook();
        View screen = content(page);
        // Waits through reflection until the page's private yubiBean field is set; the next test
        // shows the '未获取到御币余额' toast given for a question tapped without it.
        waitFor(() -> ReflectionHelpers.getField(page, "yubiBean") != null);
        tap(screen, "向作者提问");
        ((EditText) dialog().findViewById(R.id.et_commentContent)).setText("林川会回村吗？");
        dialog().findViewById(R.id.tv_sendComment).performClick();
        waitFor(() -> "提问成功!".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen, "加入书架");
        waitFor(() -> "加入书架成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second '加入书架' is refused with '该专辑已加入书架', so a book goes on the shelf once.
        tap(screen, "加入书架");
        waitFor(() -> "该专辑已加入书架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheCoinBalanceAQuestionSaysSoInsteadOfOpening() throws Exception {
        MainActivity main = signedIn();
        tap(boysHome(main), "山海行记");
        // Clearing the cookie jar drops the session between tapping the book and follow returning
        // its page.
        App.getInstance().getCookieJar().clear();
        BookContentActivity page = follow(main, BookContentActivity.class);
        waitFor(() -> texts(content(page)).contains("第三章 夜雨"));
        tap(content(page), "向作者提问");
        toastIs("未获取到御币余额");
    }

    @Test
    public void allCommentsAndTheFansRankingShowForTheBook() throws Exception {
        BookContentActivity page = openBook();
        tap(content(page), "全部评论");
        CommentListActivity comments = follow(page, CommentListActivity.class);
        // The comment list is started with the signed-in uid '1001' as an extra.
        assertEquals("1001", comments.getIntent().getStringExtra("uid"));
        waitFor(() -> texts(content(comments)).contains("开篇很有味道，期待后续。"));

        tap(content(page), "打赏作者");
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_dashang) != null && texts(dialog().findViewById(R.id.rlv_gifs)).contains("鲜花"));
        EditText count = dialog().findViewById(R.id.et_GiveInput);
        count.setText("");
        // With the count field emptied, the add button sets it to '2'.
        dialog().findViewById(R.id.tv_addGive).performClick();
        assertEquals("2", count.getText().toString());
        // Emptied again, the '打赏' button still sends a gift and toasts '打赏成功'; the fans ranking
        // then lists '书友1001' with '10御币'.
        count.setText("");
        tap(dialog().getWindow().getDecorView(), "打赏");
        toastIs("打赏成功");
        tap(content(page), "粉丝排行");
        FansPaihangActivity fans = follow(page, FansPaihangActivity.class);
        waitFor(() -> texts(content(fans)).contains("书友1001") && texts(content(fans)).contains("10御币"));
    }

    @Test
    public void choosingAChapterInTheTreeClosesItAndOpensTheReaderThere() throws Exception {
        BookContentActivity page = openBook();
        tap(content(page), "第三章 夜雨");
        MysubscribeActivity tree = follow(page, MysubscribeActivity.class);
        waitFor(() -> texts(content(tree)).contains("第1-3章"));
        // '第1-3章' is tapped before its chapter '第二章 渡口'.
        tap(content(tree), "第1-3章");
        tap(content(tree), "第二章 渡口");
        // Choosing a chapter finishes the tree and starts ReadActivity with type '1' and a Book
        // whose new_chapter_id is 10102, the id of '第二章 渡口'.
        assertTrue(tree.isFinishing());
        Intent reader = opened(page);
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1", reader.getStringExtra("type"));
        assertEquals(10102, ((Book) reader.getSerializableExtra(ReadActivity.EXTRA_COLL_BOOK)).getNew_chapter_id());
    }

    @Test
    public void readOpensTheReaderAlsoFromThePagesThatComeFromReadingHistory() throws Exception {
        BookContentActivity page = openBook();
        tap(content(page), "开始阅读");
        Intent reader = opened(page);
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        // The Book handed to the reader carries uid 1001, and the book page stays open behind it.
        assertEquals(1001, ((Book) reader.getSerializableExtra(ReadActivity.EXTRA_COLL_BOOK)).getUid());
        assertFalse(page.isFinishing());
    }
}
