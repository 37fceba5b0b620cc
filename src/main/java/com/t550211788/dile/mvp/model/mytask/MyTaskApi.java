/*
 * Starts the task-centre and invite requests of MyTaskService without blocking. Each method
 * enqueues its Call and passes the parsed reply to the listener, wrapped by RoResponseEx.callback.
 * getDraw and mini_video use Object as the body type, so no model class is named for their reply.
 */
package com.t550211788.dile.mvp.model.mytask;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.MyTaskModel;
import com.t550211788.dile.mvp.entity.ShareCodeModel;
import com.t550211788.dile.mvp.entity.ShareModel;

/**
 * The task centre, its rewards and the invite links.
 */
public class MyTaskApi {

    MyTaskService service = App.getInstance().createRetrofitApi(MyTaskService.class);

    /**
     * Returns a new MyTaskApi, with its own service, on every call.
     */
    public static MyTaskApi getInstance() {
        return new MyTaskApi();
    }

    public void taskCenter(RoResultExListener<MyTaskModel> l) {
        service.taskCenter().enqueue(RoResponseEx.callback(l));
    }

    public void getDraw(String type, RoResultExListener<Object> l) {
        service.getDraw(type).enqueue(RoResponseEx.callback(l));
    }

    public void mini_video(String uid, String video_id, RoResultExListener<Object> l) {
        service.mini_video(uid, video_id).enqueue(RoResponseEx.callback(l));
    }

    /**
     * invite_encode1 and invite_encode take the same arguments. They call different paths and
     * parse into ShareCodeModel and ShareModel respectively.
     */
    public void invite_encode1(String uid, String type, RoResultExListener<ShareCodeModel> l) {
        service.invite_encode1(uid, type).enqueue(RoResponseEx.callback(l));
    }

    public void invite_encode(String uid, String type, RoResultExListener<ShareModel> l) {
        service.invite_encode(uid, type).enqueue(RoResponseEx.callback(l));
    }
}
