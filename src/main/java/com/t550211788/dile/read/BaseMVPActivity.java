/*
 * Base for activities that pair with a presenter through the nested Presenter contract: attachView
 * is called at the end of onCreate and detachView in onDestroy. Subclasses override the empty
 * hooks. Every hook except processLogic runs before bindPresenter, so mPresenter is still null in
 * them.
 */
package com.t550211788.dile.read;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.t550211788.dile.R;

import butterknife.ButterKnife;

/**
 * A screen with a presenter: it shows getContentId(), binds its views, then runs initData,
 * setUpToolbar (when the layout has a toolbar), initWidget and initClick, attaches the presenter from
 * bindPresenter() and runs processLogic.
 */
public abstract class BaseMVPActivity<T extends BaseMVPActivity.Presenter> extends AppCompatActivity {
    public interface Presenter<V> {
        void attachView(V view);

        void detachView();
    }

    protected T mPresenter;

    protected abstract int getContentId();

    protected abstract T bindPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        // findViewById returns null when the layout has no R.id.toolbar, and setUpToolbar is then
        // skipped.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setUpToolbar(toolbar);
        }
        initWidget();
        initClick();
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
        processLogic();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null if onCreate stopped before bindPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
