/*
 * Declares one parameterless request that loads the VIP book index.
 */
package com.t550211788.dile.mvp.presenter.vip;

public interface IVipPresenter {
    void vipIndex();
}
