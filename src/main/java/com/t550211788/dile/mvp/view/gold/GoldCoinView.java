/*
 * View contract whose presenter reports gold_sum as a GoldCoinModel, gold_lst as a
 * GoldMingxiModel, getJl_gold as a JlGoldModel, and getConversion as an untyped Object.
 */
package com.t550211788.dile.mvp.view.gold;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.GoldCoinModel;
import com.t550211788.dile.mvp.entity.GoldMingxiModel;
import com.t550211788.dile.mvp.entity.JlGoldModel;

public interface GoldCoinView extends BaseView{

    void gold_sum(GoldCoinModel goldCoinModel);

    void gold_lst(GoldMingxiModel model);

    void getJl_gold(JlGoldModel jlGoldModel);

    void getConversion(Object model);
}
