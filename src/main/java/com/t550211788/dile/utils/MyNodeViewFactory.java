/*
 * The tree view asks this factory first for a row's layout id and then for its binder, and both
 * choose on the same test, level 0 or not. A node at level 2 or deeper therefore also gets the
 * chapter layout and binder. The group binder keeps its arrow in step with the node's expanded
 * flag, both when it binds and when the node toggles. The chapter binder reads the node's value as
 * a chapter bean and sets the row's click listener again on each bind.
 */
package com.t550211788.dile.utils;

import android.view.View;
import android.widget.TextView;

import com.t550211788.dile.R;
import com.t550211788.dile.eventbus.EventConstant;
import com.t550211788.dile.eventbus.EventMessage;
import com.t550211788.dile.mvp.entity.MysubscribeModel;

import org.greenrobot.eventbus.EventBus;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * The rows of a book's chapter tree: level 0 a group of chapters that opens and closes, level 1 a
 * chapter; choosing a chapter posts ZHANGJIE with its id, so that the book's page opens the reader
 * there.
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public int getNodeLayoutId(int level) {
        // getNodeViewBinder must use this same level test, or a binder would look up ids that its
        // layout lacks.
        return level == 0 ? R.layout.item_tree_group : R.layout.item_tree_chapter;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return level == 0 ? new GroupBinder(view) : new ChapterBinder(view);
    }

    static class GroupBinder extends BaseNodeViewBinder {
        private final TextView name;
        private final TextView arrow;

        GroupBinder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            arrow = itemView.findViewById(R.id.tv_arrow);
        }

        @Override
        public void bindView(TreeNode treeNode) {
            name.setText(String.valueOf(treeNode.getValue()));
            // Binding reads the node's own expanded flag, so a recycled row shows the right arrow;
            // onNodeToggled only changes the arrow of a row already on screen.
            arrow.setText(treeNode.isExpanded() ? "▼" : "▶");
        }

        @Override
        public void onNodeToggled(TreeNode treeNode, boolean expand) {
            arrow.setText(expand ? "▼" : "▶");
        }
    }

    static class ChapterBinder extends BaseNodeViewBinder {
        private final TextView title;

        ChapterBinder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindView(TreeNode treeNode) {
            // The cast holds only when every non-group node was given an ArrBean as its value; any
            // other value throws ClassCastException here.
            final MysubscribeModel.NewChapterListBean.ArrBean chapter = (MysubscribeModel.NewChapterListBean.ArrBean) treeNode.getValue();
            title.setText(chapter.getTitle());
            // The listener is replaced on each bind and captures this bind's chapter, so a
            // recycled row posts the id of the chapter it now shows.
            itemView.setOnClickListener(v ->
                    EventBus.getDefault().post(new EventMessage(EventConstant.ZHANGJIE, chapter.getId())));
        }
    }
}
