/*
 * Fetches one chapter's content by album and chapter id. The request is enqueued on
 * ReadBookService, and its BookContent reaches the listener through RoResponseEx.callback.
 */
package com.t550211788.dile.mvp.model.readbook;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.BookContent;

/**
 * A chapter's content.
 */
public class ReadBookApi {

    ReadBookService service = App.getInstance().createRetrofitApi(ReadBookService.class);

    public static ReadBookApi getInstance() {
        return new ReadBookApi();
    }

    public void getBookContent(String album_id, String chapter_id, RoResultExListener<BookContent> l) {
        service.getBookContent(album_id, chapter_id).enqueue(RoResponseEx.callback(l));
    }
}
