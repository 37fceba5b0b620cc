package com.t550211788.dile.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * A tab or page of the MVP pattern. The subclass inflates its view; once the activity is created the
 * presenter from initPresenter() is attached to this fragment and initComponent() finds the views.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
        initComponent();
    }

    public abstract P initPresenter();

    public abstract int contentView();

    public abstract void initComponent();

    public void toastShort(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void loadingStart() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).loadingStart();
        }
    }

    public void loadingEnd() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).loadingEnd();
        }
    }
}
