/*
 * Task-screen view contract in which invite_encode is overloaded. The static type of the
 * presenter's argument, ShareCodeModel or ShareModel, decides at compile time which overload runs.
 */
package com.t550211788.dile.mvp.view.mytask;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;

public interface IMytaskView extends BaseView{

    void loadTaskSuccess(MyTaskModel myTaskModel);

    void getDrawSuccess(Object taskModel);

    void invite_encode(ShareCodeModel shareCodeModel);

    void invite_encode(ShareModel shareModel);

    void getAdStatus(Object adStatus);
}
