/*
 * PageView drives this class: prepareDisplay gives it the page size, next and prev turn pages, and
 * draw paints the state held in chapterPos, pagePos, pages and status. Every chapter move and
 * every relayout goes through openChapter. It either lays out pages with loadPages and breakLines,
 * or sets LOADING and asks the listener for the chapter files. Cover and ad pages carry no text
 * and are shown through PageView.showCustomView. The listener is called without a null check, so
 * setOnPageChangeListener must come before refreshChapterList or any skip.
 */
package com.t550211788.dile.read;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.read.model.Book;
import com.t550211788.dile.read.model.SectionBean;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns the book's chapters into pages and turns them. The chapter list comes from the book
 * (refreshChapterList); a chapter's text is read from its file (BookManager) and, when it is not
 * there yet, asked for through requestChapters, after which openChapter is called again. A chapter
 * is split into pages by the text size and the view's size; the first chapter opens on a cover page,
 * and after setVideo an ad page follows the chapter's last page. Each text page shown is posted as
 * TING with its lines (for read-aloud); turning past the book's last page posts JUMP_RECOMMEND.
 */
public class PageLoader {
    /**
     * draw shows a message in LOADING, ERROR and EMPTY, and shows the current page only in FINISH.
     * next, prev and skipToPage move within pages only in FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    /**
     * Indexed by pageStyle and clamped in draw, so a style past either end uses the nearest
     * colour; night mode paints black instead.
     */
    private static final int[] BACKGROUNDS = {R.color.nb_read_bg_1, R.color.nb_read_bg_2,
            R.color.nb_read_bg_3, R.color.nb_read_bg_4, R.color.nb_read_bg_5};

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<TxtChapter> requestChapters);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);
    }

    private final PageView pageView;
    private final Book collBook;
    private final ReadSettingManager settings = ReadSettingManager.getInstance();
    private final List<TxtChapter> chapters = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPageChangeListener listener;
    private List<TxtPage> pages = new ArrayList<>();
    private int chapterPos;
    private int pagePos;
    /**
     * Page to open at once the current chapter is laid out. skipToPage and repaginate set it, and
     * openChapter clamps it and then resets it to 0.
     */
    private int pendingPage;
    /**
     * One-shot flag set by prev, so the chapter opened next starts on its last page. It survives a
     * download wait, because openChapter clears it only after laying out pages.
     */
    private boolean openAtEnd;
    /**
     * Set by setVideo. It is cleared when the ad page is added, and also whenever openChapter lays
     * out a chapter, including a relayout.
     */
    private boolean adPending;
    private int status = STATUS_LOADING;
    private int width;
    private int height;
    /**
     * margin surrounds the page; tipHeight is the strip kept for the status text at the top and
     * again at the bottom.
     */
    private final int margin = ScreenUtils.dpToPx(16);
    private final int tipHeight = ScreenUtils.dpToPx(24);
    private int pageStyle = settings.getPageStyle();
    private boolean nightMode = settings.isNightMode();
    private int battery = 100;
    /**
     * Once closeBook sets this, openChapter returns at once, so a download that finishes
     * afterwards does not refill the pages.
     */
    private boolean closed;

    PageLoader(PageView pageView, Book collBook) {
        this.pageView = pageView;
        this.collBook = collBook;
        tipPaint.setTextSize(ScreenUtils.spToPx(12));
        setTextPaints(settings.getTextSize());
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public Book getCollBook() {
        return collBook;
    }

    public List<TxtChapter> getChapterCategory() {
        return chapters;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageStatus() {
        return status;
    }

    /** Takes the book's chapter list and opens the current chapter. */
    public void refreshChapterList() {
        chapters.clear();
        if (collBook.getChapterList() != null) {
            for (SectionBean section : collBook.getChapterList()) {
                chapters.add(new TxtChapter(section.getTitle(), String.valueOf(section.getId())));
            }
        }
        listener.onCategoryFinish(chapters);
        if (chapters.isEmpty()) {
            status = STATUS_EMPTY;
            pageView.invalidate();
            return;
        }
        // Clamps a position left over from a longer list: chapterPos 12 with 10 chapters becomes
        // 9.
        chapterPos = Math.min(chapterPos, chapters.size() - 1);
        openChapter();
    }

    /** Shows the current chapter from its file, or asks for it (and the next one) when it is not there. */
    public void openChapter() {
        if (closed || chapters.isEmpty()) {
            return;
        }
        TxtChapter chapter = chapters.get(chapterPos);
        File file = BookManager.getBookFile(collBook.getAlbum_id(), chapter.getTitle());
        // With no file, the loading message is shown and the current and next chapters are
        // requested, leaving out any already cached. The current chapter is always in the request,
        // because its file was just found missing.
        if (!file.exists()) {
            status = STATUS_LOADING;
            pages = new ArrayList<>();
            showPage();
            List<TxtChapter> wanted = new ArrayList<>();
            for (int i = chapterPos; i < Math.min(chapterPos + 2, chapters.size()); i++) {
                if (!BookManager.isChapterCached(collBook.getAlbum_id(), chapters.get(i).getTitle())) {
                    wanted.add(chapters.get(i));
                }
            }
            listener.requestChapters(wanted);
            return;
        }
        // The text is there but the view has no size yet; prepareDisplay calls back through
        // repaginate once it has one.
        if (width == 0) {
            status = STATUS_LOADING;
            return;
        }
        pages = loadPages(chapter, readLines(file));
        // A chapter with no body text, or a file that could not be read, gives no pages and so
        // EMPTY.
        status = pages.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
        // The cover page goes in front of chapter 0 only, and only when the listener supplies a
        // cover view. It shifts every page index of that chapter by one.
        if (chapterPos == 0 && pageView.readerAdListener != null && pageView.readerAdListener.getCoverPageView() != null) {
            TxtPage cover = new TxtPage();
            cover.pageType = TxtPage.VALUE_STRING_COVER_TYPE;
            cover.isCustomView = true;
            pages.add(0, cover);
        }
        adPending = false;
        // openAtEnd takes precedence over pendingPage. Otherwise pendingPage is clamped: 7 with 5
        // pages gives 4, and any value with no pages gives 0.
        pagePos = openAtEnd ? Math.max(0, pages.size() - 1) : Math.max(0, Math.min(pendingPage, pages.size() - 1));
        openAtEnd = false;
        pendingPage = 0;
        listener.onPageCountChange(pages.size());
        listener.onPageChange(pagePos);
        showPage();
    }

    public void chapterError() {
        status = STATUS_ERROR;
        pageView.invalidate();
    }

    public void skipToChapter(int pos) {
        if (pos < 0 || pos >= chapters.size()) {
            return;
        }
        chapterPos = pos;
        // The new chapter starts on its first page unless prev has set openAtEnd.
        pagePos = 0;
        pendingPage = 0;
        listener.onChapterChange(pos);
        openChapter();
    }

    public boolean skipPreChapter() {
        if (chapterPos <= 0) {
            return false;
        }
        skipToChapter(chapterPos - 1);
        return true;
    }

    public boolean skipNextChapter() {
        if (chapterPos + 1 >= chapters.size()) {
            return false;
        }
        skipToChapter(chapterPos + 1);
        return true;
    }

    /** Goes to a page of the current chapter; before the chapter has loaded, to that page once it has. */
    public void skipToPage(int pos) {
        // Before FINISH the page is only remembered; openChapter applies it after layout.
        if (status != STATUS_FINISH) {
            pendingPage = pos;
            return;
        }
        pagePos = Math.max(0, Math.min(pos, pages.size() - 1));
        listener.onPageChange(pagePos);
        showPage();
    }

    /** Turns to the next page, past the chapter's last page to the next chapter. */
    boolean next() {
        if (status == STATUS_FINISH && pagePos < pages.size() - 1) {
            pagePos++;
            listener.onPageChange(pagePos);
            showPage();
            return true;
        }
        // At the chapter's end with an ad pending, a page is appended to this chapter's list and
        // shown. The next turn from that page finds no ad pending and moves on to the next
        // chapter.
        if (status == STATUS_FINISH && adPending && pageView.readerAdListener != null && pageView.readerAdListener.getAdView() != null) {
            adPending = false;
            TxtPage ad = new TxtPage();
            ad.isCustomView = true;
            pages.add(ad);
            pagePos++;
            listener.onPageChange(pagePos);
            showPage();
            return true;
        }
        // Also reached while the chapter is loading or has failed, so the reader can still move
        // on.
        if (skipNextChapter()) {
            return true;
        }
        // Only the end of the last chapter's pages posts the recommend event, with the book's
        // album id.
        if (status == STATUS_FINISH) {
            EventBus.getDefault().post(new EventMessage(EventConstant.JUMP_RECOMMEND, collBook.getAlbum_id()));
        }
        return false;
    }

    /** Turns to the previous page, before the chapter's first page to the previous chapter's last. */
    boolean prev() {
        if (status == STATUS_FINISH && pagePos > 0) {
            pagePos--;
            listener.onPageChange(pagePos);
            showPage();
            return true;
        }
        if (chapterPos > 0) {
            // Set before skipToChapter so that the previous chapter opens on its last page.
            openAtEnd = true;
            skipToChapter(chapterPos - 1);
            return true;
        }
        return false;
    }

    /** An ad page is to follow the current chapter's last page. */
    public void setVideo() {
        // While an ad is pending, further calls do nothing, so onRequestAd runs once per pending
        // ad.
        if (!adPending && pageView.readerAdListener != null) {
            adPending = true;
            pageView.readerAdListener.onRequestAd();
        }
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        settings.setNightMode(night);
        pageView.invalidate();
    }

    public void setTextSize(int size) {
        settings.setTextSize(size);
        setTextPaints(size);
        repaginate();
    }

    public void setPageStyle(int style) {
        pageStyle = style;
        settings.setPageStyle(style);
        pageView.invalidate();
    }

    public void updateBattery(int level) {
        battery = level;
        pageView.invalidate();
    }

    public void updateTime() {
        pageView.invalidate();
    }

    public void closeBook() {
        closed = true;
        chapters.clear();
        pages = new ArrayList<>();
    }

    void prepareDisplay(int w, int h) {
        width = w;
        height = h;
        repaginate();
    }

    private void repaginate() {
        // Only a cached chapter is laid out again here; a chapter still downloading is laid out
        // when openChapter runs for it.
        if (!chapters.isEmpty() && width > 0
                && BookManager.isChapterCached(collBook.getAlbum_id(), chapters.get(chapterPos).getTitle())) {
            // The page index is kept and then clamped to the new count: index 9 of 10 pages
            // becomes index 6 if larger text leaves 7 pages.
            pendingPage = pagePos;
            openChapter();
        }
    }

    private void setTextPaints(int size) {
        textPaint.setTextSize(size);
        // Titles are 1.25 times the body size: 40 px text gives 50 px titles.
        titlePaint.setTextSize(size * 1.25f);
        titlePaint.setFakeBoldText(true);
    }

    /** The height a line takes: its text and the space under it. */
    int lineHeight(boolean title) {
        Paint paint = title ? titlePaint : textPaint;
        return Math.round(paint.getTextSize() * (title ? 1.8f : 1.5f));
    }

    /** The height that a page's lines have. */
    int visibleHeight() {
        // For example, a height of 1920 with margin 48 and tipHeight 72 leaves 1920 − 96 − 144 =
        // 1680.
        return height - 2 * margin - 2 * tipHeight;
    }

    /** Splits a chapter into pages: its title and then its lines, each page within visibleHeight(). */
    List<TxtPage> loadPages(TxtChapter chapter, List<String> paragraphs) {
        List<TxtPage> result = new ArrayList<>();
        int lineWidth = width - 2 * margin;
        TxtPage page = newPage(chapter, 0);
        int used = 0;
        // All title lines go on the first page without a height check.
        for (String line : breakLines(chapter.getTitle(), titlePaint, lineWidth)) {
            page.lines.add(line);
            page.titleLines++;
            used += lineHeight(true);
        }
        for (String paragraph : paragraphs) {
            // Blank lines are dropped; every other paragraph starts on a new line with no extra
            // space.
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            for (String line : breakLines(paragraph, textPaint, lineWidth)) {
                // A line that would pass visibleHeight starts a new page, but only when the
                // current page already has a line, so a line taller than the page is still placed.
                // With 1680 visible, 60 px lines and a 90 px title, the first page holds 26 body
                // lines and each later page holds 28.
                if (used + lineHeight(false) > visibleHeight() && !page.lines.isEmpty()) {
                    result.add(page);
                    page = newPage(chapter, result.size());
                    used = 0;
                }
                page.lines.add(line);
                used += lineHeight(false);
            }
        }
        // A last page holding only the title is dropped, so a chapter with no body text gives an
        // empty list.
        if (page.lines.size() > page.titleLines) {
            result.add(page);
        }
        return result;
    }

    private static TxtPage newPage(TxtChapter chapter, int position) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = chapter.getTitle();
        page.lines = new ArrayList<>();
        page.isCustomView = false;
        return page;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, width, null);
            // Each line takes at least one character, so the loop always advances even when
            // breakText returns 0.
            count = Math.max(1, count);
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    private static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A read failure gives no lines rather than part of the chapter.
            lines.clear();
        } finally {
            IOUtils.close(reader);
        }
        return lines;
    }

    private void showPage() {
        TxtPage page = status == STATUS_FINISH && pagePos < pages.size() ? pages.get(pagePos) : null;
        View custom = null;
        if (page != null && page.isCustomView && pageView.readerAdListener != null) {
            // A page of the cover type gets the cover view, and any other custom page gets the ad
            // view.
            custom = TxtPage.VALUE_STRING_COVER_TYPE.equals(page.pageType)
                    ? pageView.readerAdListener.getCoverPageView() : pageView.readerAdListener.getAdView();
        }
        pageView.showCustomView(custom);
        pageView.invalidate();
        if (page != null && !page.isCustomView) {
            // Only the body lines are posted, copied out of the page. They are posted each time a
            // text page is shown, including after a relayout.
            EventBus.getDefault().post(new EventMessage(EventConstant.TING, new ArrayList<>(page.lines.subList(page.titleLines, page.lines.size()))));
        }
    }

    void draw(Canvas canvas) {
        int textColor = nightMode ? Color.parseColor("#8A8A8A") : Color.parseColor("#333333");
        canvas.drawColor(nightMode ? Color.BLACK
                : ContextCompat.getColor(pageView.getContext(), BACKGROUNDS[Math.max(0, Math.min(pageStyle, BACKGROUNDS.length - 1))]));
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        tipPaint.setColor(textColor);
        // drawText takes the baseline, so the top tip sits one text size below the margin.
        float tipBase = margin + tipPaint.getTextSize();
        if (!chapters.isEmpty()) {
            canvas.drawText(chapters.get(chapterPos).getTitle(), margin, tipBase, tipPaint);
        }
        float bottom = height - margin;
        // The battery level and the current time go at the bottom left, with the baseline at
        // height − margin.
        canvas.drawText(battery + "%  " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()), margin, bottom, tipPaint);
        String message = status == STATUS_LOADING ? "正在拼命加载中..." : status == STATUS_ERROR ? "加载失败" : status == STATUS_EMPTY ? "暂无章节内容" : null;
        if (message != null) {
            canvas.drawText(message, (width - textPaint.measureText(message)) / 2, height / 2f, textPaint);
            return;
        }
        // Reached only in FINISH, where openChapter has left pages non-empty.
        TxtPage page = pages.get(pagePos);
        String count = (pagePos + 1) + "/" + pages.size();
        canvas.drawText(count, width - margin - tipPaint.measureText(count), bottom, tipPaint);
        if (page.isCustomView) {
            // Cover and ad pages get only the counter here; their content is the view set in
            // showPage.
            return;
        }
        // Lines start below the top tip strip and advance by the same lineHeight that loadPages
        // used, so a full page ends at height − margin − tipHeight.
        float y = margin + tipHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean title = i < page.titleLines;
            Paint paint = title ? titlePaint : textPaint;
            canvas.drawText(page.lines.get(i), margin, y + paint.getTextSize(), paint);
            y += lineHeight(title);
        }
    }
}
