/*
 * Declares a home-view fragment whose callbacks, click handler and initComponent all have empty
 * bodies. It only holds a gender type and creates a HomePresenter for the base class.
 */
package com.zalratec.dile.fragments;

import android.annotation.SuppressLint;
import android.view.View;

import com.t550211788.dile.base.BaseFragment;
import com.t550211788.dile.mvp.entity.IndexBean;
import com.t550211788.dile.mvp.presenter.home.HomePresenter;
import com.t550211788.dile.mvp.view.home.IHomeView;
import com.t550211788.dile.read.model.Book;

import java.util.List;

public class NewGenderTypeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView, View.OnClickListener {

    /**
     * Defaults to -1 when the fragment is made through the no-arg constructor.
     */
    private int genderType = -1;

    @SuppressLint("ValidFragment")
    public NewGenderTypeFragment() {

    }

    /**
     * Lint is suppressed because Android recreates fragments through the no-arg constructor, which
     * leaves genderType at -1 after recreation.
     */
    @SuppressLint("ValidFragment")
    public NewGenderTypeFragment(int genderType) {
        this.genderType = genderType;


    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public int contentView() {
        return 0;
    }

    @Override
    public void toast(String message) {

    }

    @Override
    public void initComponent() {

    }

    @Override
    public void getIndexSuccess(IndexBean bean) {

    }

    @Override
    public void getRefresh(List<Book> bookList) {

    }

    @Override
    public void indexFemale(IndexBean bean) {

    }

    @Override
    public void info_session(Object info) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {

    }


}
