/*
 * Checks PageLoader's paging, chapter turning, loading states and kept settings under Robolectric
 * with native graphics, so text is measured with real widths. openBook puts a PageView on a bare
 * activity, opens a three-chapter book parsed from JSON, lays the view out at 1080×1920 and
 * records every chapter list the loader asks for. Chapter text is written by write() into the file
 * BookManager gives for book 901 and a title; tests then call refreshChapterList to open the
 * current chapter from those files.
 */
package com.t550211788.dile.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.t550211788.dile.read.model.Book;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    private PageLoader loader;
    /**
     * One entry per requestChapters call, in call order; the missing-chapter test reads the first.
     */
    private final List<List<TxtChapter>> requested = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    @Before
    public void openBook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageView view = new PageView(activity, null);
        activity.setContentView(view);
        Book book = new Gson().fromJson("{\"album_id\":\"901\",\"chapterList\":[{\"id\":1,\"title\":\"第一章\"},"
                + "{\"id\":2,\"title\":\"第二章\"},{\"id\":3,\"title\":\"第三章\"}]}", Book.class);
        loader = view.getPageLoader(book);
        loader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override public void onChapterChange(int pos) { }
            @Override public void requestChapters(List<TxtChapter> chapters) { requested.add(chapters); }
            @Override public void onCategoryFinish(List<TxtChapter> chapters) { }
            @Override public void onPageCountChange(int count) { }
            @Override public void onPageChange(int pos) { }
        });
        // The loader is prepared with the same 1080×1920 the view was laid out to, so pages are
        // cut to the area the view really has.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        loader.prepareDisplay(1080, 1920);
        // 120 long paragraphs, each numbered so their order shows in the joined text; far more
        // than one page holds, so chapter one spans several pages.
        for (int i = 0; i < 120; i++) {
            lines.add("        第" + i + "段。山路很长，长到他数不清自己走了多少步，雨声里有人在低声念他的名字，他握紧了腰间的短刀，屏住呼吸，船到河心，雨忽然大了起来。");
        }
    }

    /**
     * Writes one line per entry, each ending in a newline; an empty list leaves an empty chapter
     * file.
     */
    private static void write(String title, List<String> content) throws IOException {
        File file = BookManager.getBookFile("901", title);
        try (FileWriter writer = new FileWriter(file)) {
            for (String line : content) {
                writer.write(line + "\n");
            }
        }
    }

    @Test
    public void aChapterSplitsIntoPagesThatHoldAllItsLinesWithinThePageHeight() {
        List<TxtPage> pages = loader.loadPages(new TxtChapter("第一章", "1"), lines);
        assertTrue(pages.size() > 1);
        StringBuilder shown = new StringBuilder();
        for (TxtPage page : pages) {
            int height = 0;
            for (int i = 0; i < page.lines.size(); i++) {
                // A title line is measured with the title height (i < titleLines), a body line
                // with the body height, and the sum for a page must fit visibleHeight.
                height += loader.lineHeight(i < page.titleLines);
                if (i >= page.titleLines) {
                    shown.append(page.lines.get(i));
                }
            }
            assertTrue(height <= loader.visibleHeight());
        }
        assertEquals("第一章", pages.get(0).lines.get(0));
        // Joining every body line of every page in order must give back all paragraphs joined, so
        // no text is lost, repeated or reordered across page breaks.
        assertEquals(String.join("", lines), shown.toString());
    }

    @Test
    public void theLastPageOfAChapterTurnsToTheNextChaptersFirst() throws IOException {
        write("第一章", lines);
        // Chapter two gets only three paragraphs and chapter three no file at all.
        write("第二章", lines.subList(0, 3));
        loader.refreshChapterList();
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        // next() must succeed on every page until the chapter changes, which must land on page 0
        // of chapter two; prev() must then go back to a later page of chapter one, since it has
        // several pages.
        while (loader.getChapterPos() == 0) {
            assertTrue(loader.next());
        }
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertTrue(loader.prev());
        assertEquals(0, loader.getChapterPos());
        assertTrue(loader.getPagePos() > 0);
    }

    @Test
    public void aMissingChapterIsAskedForAndAnEmptyOneSaysSo() throws IOException {
        write("第一章", new ArrayList<>());
        loader.refreshChapterList();
        // A chapter file with no lines gives STATUS_EMPTY rather than a page.
        assertEquals(PageLoader.STATUS_EMPTY, loader.getPageStatus());

        // Index 2 is the third chapter, which has no file, so the loader waits in STATUS_LOADING
        // and asks for it; "3" is that chapter's id from the JSON.
        loader.skipToChapter(2);
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        assertEquals("3", requested.get(0).get(0).getLink());
        loader.chapterError();
        assertEquals(PageLoader.STATUS_ERROR, loader.getPageStatus());
        // After the error no next chapter is reached, since index 2 is the last of three.
        assertFalse(loader.skipNextChapter());
    }

    @Test
    public void settingsApplyAndAreKeptForTheNextOpening() {
        loader.setTextSize(60);
        loader.setPageStyle(3);
        loader.setNightMode(true);
        // Runs the tasks queued on the main looper before the kept values are read.
        shadowOf(Looper.getMainLooper()).idle();
        ReadSettingManager kept = ReadSettingManager.getInstance();
        assertEquals(60, kept.getTextSize());
        assertEquals(3, kept.getPageStyle());
        assertTrue(kept.isNightMode());
        // Body line height is 1.5 times the text size: 60 × 1.5 = 90.
        assertEquals(Math.round(60 * 1.5f), loader.lineHeight(false));
    }
}
