/*
 * Declares one request that loads subscription data described by a SubsBean.
 */
package com.t550211788.dile.mvp.presenter.subscribe;

import com.t550211788.dile.mvp.entity.SubsBean;

public interface ISubsPresenter {
    void mySubscribe(SubsBean subsBean);
}
