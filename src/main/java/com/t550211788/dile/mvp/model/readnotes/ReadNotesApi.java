/*
 * Loads one page of reading history. The page number is sent as a string query parameter, and the
 * ReadNotesModel reply reaches the listener asynchronously through RoResponseEx.callback.
 */
package com.t550211788.dile.mvp.model.readnotes;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ReadNotesModel;

/**
 * Reading history.
 */
public class ReadNotesApi {

    ReadNotesService service = App.getInstance().createRetrofitApi(ReadNotesService.class);

    public static ReadNotesApi getInstance() {
        return new ReadNotesApi();
    }

    public void getLateRead(String page, RoResultExListener<ReadNotesModel> l) {
        service.getLateRead(page).enqueue(RoResponseEx.callback(l));
    }
}
