package com.t550211788.dile.mvp.presenter.mytask;

/**
 * Task-center requests: task list, draw, share codes and ad video status.
 */
public interface IMyTaskPresenter {

    void taskCenter();

    void getDraw(String user_token);

    void invite_encode1(String id, String user_token);

    void invite_encode(String sharePath, String user_token);

    void mini_video(String user_token,String videoId);
}
