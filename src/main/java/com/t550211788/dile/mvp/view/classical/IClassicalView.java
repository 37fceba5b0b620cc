/*
 * View contract whose presenter delivers one listing as a ClassicalBean through index_gudian and
 * another as a ClassicalMoreBean through index_gudian_more.
 */
package com.t550211788.dile.mvp.view.classical;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.ClassicalBean;
import com.t550211788.dile.mvp.entity.ClassicalMoreBean;

public interface IClassicalView extends BaseView {

    void index_gudian(ClassicalBean classicalBean);

    void index_gudian_more(ClassicalMoreBean classicalMoreBean);
}
