/*
 * Forwards four HomeService calls and enqueues each, so results come back through the listener.
 * getIndex and indexFemale share the IndexBean reply, info_session returns an untyped Object, and
 * getRefresh returns a plain list of Book.
 */
package com.t550211788.dile.mvp.model.home;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.read.model.Book;
import java.util.List;

/**
 * The home tabs: the boys' and girls' channels and a channel's next books.
 */
public class HomeApi {

    HomeService service = App.getInstance().createRetrofitApi(HomeService.class);

    public static HomeApi getInstance() {
        return new HomeApi();
    }

    public void getIndex(RoResultExListener<IndexBean> l) {
        service.getIndex().enqueue(RoResponseEx.callback(l));
    }

    public void indexFemale(RoResultExListener<IndexBean> l) {
        service.indexFemale().enqueue(RoResponseEx.callback(l));
    }

    public void info_session(String session, RoResultExListener<Object> l) {
        service.info_session(session).enqueue(RoResponseEx.callback(l));
    }

    /**
     * channel, sex and sign are passed unchanged as query parameters; the reply decodes straight
     * into List<Book>, with no code wrapped around it.
     */
    public void getRefresh(String channel, String sex, String sign, RoResultExListener<List<Book>> l) {
        service.getRefresh(channel, sex, sign).enqueue(RoResponseEx.callback(l));
    }
}
