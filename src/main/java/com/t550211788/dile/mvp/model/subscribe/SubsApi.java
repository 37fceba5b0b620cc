/*
 * Requests a book's chapter list by posting a SubsBean through SubsService. The call is enqueued,
 * so the MysubscribeModel reply arrives later at the listener via RoResponseEx.callback.
 */
package com.t550211788.dile.mvp.model.subscribe;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.MysubscribeModel;
import com.t550211788.dile.mvp.entity.SubsBean;

/**
 * A book's chapter tree.
 */
public class SubsApi {

    SubsService service = App.getInstance().createRetrofitApi(SubsService.class);

    public static SubsApi getInstance() {
        return new SubsApi();
    }

    public void mySubscribe(SubsBean subsBean, RoResultExListener<MysubscribeModel> l) {
        service.mySubscribe(subsBean).enqueue(RoResponseEx.callback(l));
    }
}
