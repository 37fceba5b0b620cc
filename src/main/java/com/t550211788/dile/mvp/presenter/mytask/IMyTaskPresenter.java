/*
 * Declares the task-screen requests: the task list, a draw, two invite-code fetches and a
 * mini-video request.
 */
package com.t550211788.dile.mvp.presenter.mytask;

public interface IMyTaskPresenter {

    void taskCenter();

    void getDraw(String type);

    void invite_encode1(String uid, String type);

    void invite_encode(String uid, String type);

    void mini_video(String uid,String videoId);
}
