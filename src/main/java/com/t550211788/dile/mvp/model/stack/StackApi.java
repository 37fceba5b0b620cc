/*
 * Loads one page of the book library through StackService, asynchronously, and
 * RoResponseEx.callback passes the CateListBean reply to the listener. The filters are Integer
 * objects, and a null one is left out of the request.
 */
package com.t550211788.dile.mvp.model.stack;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.CateListBean;

/**
 * The book library, filtered by channel, category and status.
 */
public class StackApi {

    StackService service = App.getInstance().createRetrofitApi(StackService.class);

    public static StackApi getInstance() {
        return new StackApi();
    }

    public void index_stack(Integer channel, Integer cate, Integer status, Integer page, RoResultExListener<CateListBean> l) {
        service.index_stack(channel, cate, status, page).enqueue(RoResponseEx.callback(l));
    }
}
