/*
 * Declares the single VIP index request, answered through a listener typed to VipBookModel.
 */
package com.t550211788.dile.mvp.model.vip;

import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.VipBookModel;

public interface VipContract {
    public void vipIndex(RoResultExListener<VipBookModel> l);
}
