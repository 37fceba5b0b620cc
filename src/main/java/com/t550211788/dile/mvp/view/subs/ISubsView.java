/*
 * View contract that receives a MysubscribeModel, from which BookContentsActivity builds its
 * chapter tree.
 */
package com.t550211788.dile.mvp.view.subs;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.MysubscribeModel;

public interface ISubsView extends BaseView {
    void subsSuccess(MysubscribeModel mysubscribeModel);
}
