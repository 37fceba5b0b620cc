package com.t550211788.dile.read;

import com.t550211788.dile.base.App;

import java.io.File;

/**
 * Where the chapters of the books being read are kept: one file a chapter, named by its title, in
 * a folder of the book's id in the app's cache.
 */
public class BookManager {
    public static File getBookFile(String bookId, String title) {
        File folder = new File(App.getInstance().getCacheDir(), "book" + File.separator + bookId);
        folder.mkdirs();
        return new File(folder, title.replace(File.separatorChar, '_') + ".nb");
    }

    public static boolean isChapterCached(String bookId, String title) {
        return getBookFile(bookId, title).exists();
    }
}
