/*
 * View contract that receives a BookContent once book loading succeeds.
 */
package com.t550211788.dile.mvp.view.readbook;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.BookContent;

public interface IReadBook extends BaseView {

    void onBookloadingSuccess(BookContent bookContent);
}
