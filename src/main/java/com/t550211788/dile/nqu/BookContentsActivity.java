/*
 * Shows a book's chapter list as a two-level tree. onCreate reads the album extra and asks
 * Subspresenter for it through a SubsBean. The presenter answers through subsSuccess, which turns
 * the MysubscribeModel into TreeNodes under the root made in initComponent. The resulting TreeView
 * is then added to the bookContents layout.
 */
package com.t550211788.dile.nqu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.t550211788.dile.R;
import com.t550211788.dile.base.BaseActivity;
import com.t550211788.dile.mvp.entity.MysubscribeModel;
import com.t550211788.dile.mvp.entity.SubsBean;
import com.t550211788.dile.mvp.presenter.subscribe.Subspresenter;
import com.t550211788.dile.mvp.view.subs.ISubsView;
import com.t550211788.dile.utils.MyNodeViewFactory;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class BookContentsActivity extends BaseActivity<ISubsView, Subspresenter> implements ISubsView {
    private TreeView treeView;
    private ViewGroup viewGroup;
    private MysubscribeModel model;
    private String album;
    private TreeNode root;
    private FrameLayout contentsAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_contents);
        album = getIntent().getStringExtra("album");
        presenter.mySubscribe(new SubsBean(album));
    }

    @Override
    public int contentView() {
        return R.layout.activity_book_contents;
    }

    @Override
    public Subspresenter initPresenter() {
        return new Subspresenter();
    }

    @Override

    public void initComponent() {
        //初始化Tree
        root = TreeNode.root();
        contentsAd = findViewById(R.id.contentsAd);
        viewGroup = findViewById(R.id.bookContents);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void toast(String msg) {

    }

    @Override

    //获取章节信息
    public void subsSuccess(MysubscribeModel sub) {
        model = sub;
        System.out.println("章节返回数据"+sub.getNew_chapter_list().size());
        // Each entry of new_chapter_list becomes a level-0 node labelled with its name, and each
        // item of its arr becomes a level-1 child. An entry whose arr is null stays a node with no
        // children. For example, two entries where the first has an arr of three items give the
        // root two nodes, the first of them with three children.
        for (int i = 0; i < model.getNew_chapter_list().size(); i++) {
            TreeNode parent = new TreeNode(new String(model.getNew_chapter_list().get(i).getName()));
            parent.setLevel(0);
            if (sub.getNew_chapter_list().get(i).getArr()!= null) {
                for (int j = 0; j < model.getNew_chapter_list().get(i).getArr().size(); j++) {
                    TreeNode child = new TreeNode(model.getNew_chapter_list().get(i).getArr().get(j));
                    child.setLevel(1);
                    parent.addChild(child);
                }
            }
            root.addChild(parent);
        }


        // The TreeView is built only after the whole tree is filled. Its view is sized to match
        // the parent so it fills the RelativeLayout that holds it.
        treeView = new TreeView(root, this, new MyNodeViewFactory());
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);

    }
}
