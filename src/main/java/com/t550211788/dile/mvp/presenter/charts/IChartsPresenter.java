/*
 * Contract for requesting one page of chart results, filtered by the given parameters.
 */
package com.t550211788.dile.mvp.presenter.charts;

public interface IChartsPresenter {
    void getTopIndex(String nannv, String type, String page, String time);
}
