/*
 * Drives the task screen through the MyTaskApi singleton, with one request per method, each
 * reporting to the inherited view. Arguments are forwarded unchanged, and each success calls a
 * matching view method. Both invite calls report through a view method named invite_encode, one
 * with a ShareCodeModel and the other with a ShareModel, so the view must accept both types.
 * Errors from taskCenter, getDraw and mini_video are dropped once progress is hidden. The two
 * invite calls also toast the message.
 */
package com.t550211788.dile.mvp.presenter.mytask;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;
import com.t550211788.dile.mvp.model.mytask.MyTaskApi;
import com.t550211788.dile.mvp.view.mytask.IMytaskView;

/**
 * Loading shows progress; success and error both hide it.
 */
public class MyTaskPresenter extends BasePresenter<IMytaskView> implements IMyTaskPresenter {

    /**
     * Shared api reference; each of the five requests goes through it.
     */
    MyTaskApi api = MyTaskApi.getInstance();

    @Override
    public void taskCenter() {
        api.taskCenter(new RoResultExListener<MyTaskModel>() {
            @Override
            public void onSuccess(MyTaskModel data) {
                // The spinner is hidden outside the try, so it is dismissed even if
                // loadTaskSuccess throws. Only the view's handling of the model is guarded.
                view.hideProgress();
                try {
                    view.loadTaskSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getDraw(String type) {
        // type is forwarded as given, and getDrawSuccess receives the untyped payload. On failure,
        // no view call happens beyond hiding progress.
        api.getDraw(type, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.getDrawSuccess(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void mini_video(String uid,String videoId) {
        // Sends the uid and videoId pair, and the untyped result is routed to the view's
        // getAdStatus method.
        api.mini_video(uid,videoId, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.getAdStatus(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void invite_encode1(String uid, String type) {
        // invite_encode1 yields a ShareCodeModel, which is passed to the same view method that
        // invite_encode below uses.
        api.invite_encode1(uid, type, new RoResultExListener<ShareCodeModel>() {
            @Override
            public void onSuccess(ShareCodeModel data) {
                view.hideProgress();
                view.invite_encode(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }

    @Override
    public void invite_encode(String uid, String type) {
        // The ShareModel variant; uid and type are sent in the same order as in invite_encode1.
        api.invite_encode(uid, type, new RoResultExListener<ShareModel>() {
            @Override
            public void onSuccess(ShareModel data) {
                view.hideProgress();
                view.invite_encode(data);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String msg) {
                view.hideProgress();
                view.toast(msg);
            }
        });
    }
}
