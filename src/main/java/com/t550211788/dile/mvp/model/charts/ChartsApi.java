/*
 * getTopIndex passes its four Strings unchanged to ChartsService and enqueues the call, so the
 * result arrives later through the listener. Retrofit leaves a null argument out of the query.
 */
package com.t550211788.dile.mvp.model.charts;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ChartsModel;

/**
 * The ranking lists.
 */
public class ChartsApi {

    ChartsService service = App.getInstance().createRetrofitApi(ChartsService.class);

    public static ChartsApi getInstance() {
        return new ChartsApi();
    }

    public void getTopIndex(String nannv, String type, String page, String time, RoResultExListener<ChartsModel> l) {
        service.getTopIndex(nannv, type, page, time).enqueue(RoResponseEx.callback(l));
    }
}
