/*
 * Contract for the home screen's index, female index, session and refresh requests.
 */
package com.t550211788.dile.mvp.presenter.home;

public interface IHomePresenter {

    void getIndex();

    void indexFemale();

    void info_session(String session);

    void getRefresh(String channel, String sex, String sign);
}
