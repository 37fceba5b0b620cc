/*
 * View contract through which a presenter hands the charts screen its loaded ChartsModel.
 */
package com.t550211788.dile.mvp.view.charts;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.ChartsModel;

public interface IChartsView extends BaseView {
    void getChartsSuccess(ChartsModel chartsModel);
}
