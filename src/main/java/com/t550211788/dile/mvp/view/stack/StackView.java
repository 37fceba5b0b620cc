/*
 * View contract whose index_stack callback delivers category data as a CateListBean.
 */
package com.t550211788.dile.mvp.view.stack;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.CateListBean;

public interface StackView extends BaseView {

    void index_stack(CateListBean cateListBean);

}
