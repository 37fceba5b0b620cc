/*
 * Passes the SubsBean query to SubsApi and, on success, gives the MysubscribeModel to ISubsView.
 * The loading and error callbacks are empty, so the view gets no progress and no failure signal.
 */
package com.t550211788.dile.mvp.presenter.subscribe;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.MysubscribeModel;
import com.t550211788.dile.mvp.entity.SubsBean;
import com.t550211788.dile.mvp.model.subscribe.SubsApi;
import com.t550211788.dile.mvp.view.subs.ISubsView;

public class Subspresenter extends BasePresenter<ISubsView> implements ISubsPresenter {
    private SubsApi api = SubsApi.getInstance();

    @Override
    public void mySubscribe(SubsBean subsBean) {
        api.mySubscribe(subsBean, new RoResultExListener<MysubscribeModel>() {
            @Override
            public void onSuccess(MysubscribeModel mysubscribeModel) {

                // An exception the view throws while handling the model is printed and swallowed
                // rather than escaping the callback.
                try {
                    view.subsSuccess(mysubscribeModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
