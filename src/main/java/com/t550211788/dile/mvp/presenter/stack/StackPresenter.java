package com.t550211788.dile.mvp.presenter.stack;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.CateListBean;
import com.t550211788.dile.mvp.model.stack.StackApi;
import com.t550211788.dile.mvp.view.stack.StackView;

public class StackPresenter extends BasePresenter<StackView> implements IStackPresenter {
    StackApi api = StackApi.getInstance();
    /** The number of the newest request; only its reply reaches the view. */
    private int latest;

    @Override
    public void index_stack(Integer channel, Integer cate, Integer status, Integer page) {
        final int request = ++latest;
        api.index_stack(channel, cate, status, page, new RoResultExListener<CateListBean>() {
            @Override
            public void onSuccess(CateListBean data) {
                // A reply to a request that a newer one replaced (another filter, a reload) is
                // dropped, so the view's page and list follow the newest request only.
                if (request != latest) {
                    return;
                }

                // Exceptions from the view's handling are caught and printed, so they never reach
                // the listener.
                try {
                    view.index_stack(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                // On failure only the progress is hidden. No message is shown to the user.
                view.hideProgress();
            }
        });
    }
}
