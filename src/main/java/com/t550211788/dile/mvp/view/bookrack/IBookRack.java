/*
 * View contract for the bookshelf screen. A presenter calls back with the loaded CollectionBean or
 * with a SignInModel result.
 */
package com.t550211788.dile.mvp.view.bookrack;

import com.t550211788.dile.base.BaseView;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;

public interface IBookRack extends BaseView {

    void getBookRackSuccess(CollectionBean collectionBean);

    void signInSuccess(SignInModel signInModel);
}
