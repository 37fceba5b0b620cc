/*
 * Stand-in for the treeview library (me.texy.treeview, not served):
 * a list of the tree's shown nodes; tapping a node with children opens or closes it.
 */
package me.texy.treeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Lists the tree flat: refresh() walks from the unlisted root, descending only into expanded
 * nodes, and each row's view type is its node's level. A tap toggles a parent, rebuilds the list,
 * then tells the binder.
 */
public class TreeView {
    private final TreeNode root;
    private final RecyclerView list;
    private final BaseNodeViewFactory factory;
    private final List<TreeNode> shown = new ArrayList<>();

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.factory = factory;
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new Adapter());
        refresh();
    }

    public View getView() {
        return list;
    }

    private void refresh() {
        shown.clear();
        add(root);
        list.getAdapter().notifyDataSetChanged();
    }

    private void add(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            shown.add(child);
            if (child.isExpanded()) {
                add(child);
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {
        @Override
        public int getItemViewType(int position) {
            return shown.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            View view = LayoutInflater.from(parent.getContext()).inflate(factory.getNodeLayoutId(level), parent, false);
            return factory.getNodeViewBinder(view, level);
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder binder, int position) {
            final TreeNode node = shown.get(position);
            binder.itemView.setOnClickListener(v -> {
                if (node.hasChild()) {
                    node.setExpanded(!node.isExpanded());
                    refresh();
                }
                binder.onNodeToggled(node, node.isExpanded());
            });
            binder.bindView(node);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
