/*
 * Stand-in for the treeview library (me.texy.treeview, not served):
 * gives each level of the tree its row layout and its binder.
 */
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    public abstract int getNodeLayoutId(int level);

    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
