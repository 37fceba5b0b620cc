/*
 * Gives each screen a fixed start-up order in onCreate: register in App's activity list, set the
 * layout, attach the presenter, then run initComponent, so views exist before the subclass looks
 * them up. onDestroy undoes the registration and closes the progress dialog. The dialog is built
 * once, on the first loadingStart, and reused afterwards.
 */
package com.t550211788.dile.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.t550211788.dile.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A screen of the MVP pattern: shows contentView(), attaches the presenter from initPresenter() to
 * itself, then lets the subclass find its views in initComponent().
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {
    protected P presenter;
    protected Activity mContext;
    protected CommonTitleBar titleBar;
    private ProgressDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        App.getmActivitys().add(this);
        setContentView(contentView());
        presenter = initPresenter();
        if (presenter != null) {
            // The cast is unchecked because of erasure. If the activity does not implement V,
            // nothing fails here; the error appears only when the presenter calls its view.
            presenter.attach((V) this);
        }
        initComponent();
    }

    @Override
    protected void onDestroy() {
        App.getmActivitys().remove(this);
        // The dialog is dismissed before super.onDestroy so it is not left attached to the window
        // of a destroyed activity.
        loadingEnd();
        super.onDestroy();
    }

    public abstract P initPresenter();

    public abstract int contentView();

    public abstract void initComponent();

    /**
     * This works only after setContentView, which onCreate runs before initComponent. It gives
     * null if the layout has no titleBar view.
     */
    public void initCommonTitleBar() {
        titleBar = findViewById(R.id.titleBar);
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loadingStart() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Showing a dialog on a finishing activity can throw a window BadTokenException, so the
        // show is skipped. The dialog is still created.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void loadingEnd() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
