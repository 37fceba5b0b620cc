/*
 * Two calls go through ClassicalService, and both are enqueued, so results come back through the
 * listener. index_gudian takes no arguments, while index_gudian_more pages with page and size.
 */
package com.t550211788.dile.mvp.model.classical;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.ClassicalBean;
import com.t550211788.dile.mvp.entity.ClassicalMoreBean;

/**
 * The classics tab.
 */
public class ClassicalApi {

    ClassicalService service = App.getInstance().createRetrofitApi(ClassicalService.class);

    public static ClassicalApi getInstance() {
        return new ClassicalApi();
    }

    public void index_gudian(RoResultExListener<ClassicalBean> l) {
        service.index_gudian().enqueue(RoResponseEx.callback(l));
    }

    /**
     * page and size are Strings, so the caller formats the numbers itself, for example page "2"
     * with size "10".
     */
    public void index_gudian_more(String page, String size, RoResultExListener<ClassicalMoreBean> l) {
        service.index_gudian_more(page, size).enqueue(RoResponseEx.callback(l));
    }
}
