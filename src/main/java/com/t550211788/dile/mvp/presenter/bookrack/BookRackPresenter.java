/*
 * Connects the book rack view to BookRackApi, one request per method, and routes each request's
 * callbacks back to the view. Loading shows progress. An error hides the progress and toasts the
 * message. A success hands the parsed model to the matching view method.
 */
package com.t550211788.dile.mvp.presenter.bookrack;

import com.t550211788.dile.base.BasePresenter;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;
import com.t550211788.dile.mvp.model.bookrack.BookRackApi;
import com.t550211788.dile.mvp.view.bookrack.IBookRack;

public class BookRackPresenter extends BasePresenter<IBookRack> implements IBookRackPresenter {
    /**
     * Obtained once when the presenter is built, so every request from this instance goes through
     * the same api object.
     */
    BookRackApi api = BookRackApi.getInstance();

    @Override
    public void user_collection(String page) {
        // The request is keyed by the page only. Results reach the view through
        // getBookRackSuccess.
        api.user_collection(page, new RoResultExListener<CollectionBean>() {
            @Override
            public void onSuccess(CollectionBean result) {
                // An exception thrown while the view handles the collection is printed and not
                // passed back into the listener.
                try {
                    view.getBookRackSuccess(result);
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
                // hideProgress runs before toast, so the message appears once the indicator has
                // been dismissed.
                view.hideProgress();
                view.toast(error);
            }
        });
    }

    @Override
    public void signIn(String uid) {
        // The uid is passed to api.signIn as given. The view receives the raw SignInModel.
        api.signIn(uid, new RoResultExListener<SignInModel>() {
            @Override
            public void onSuccess(SignInModel result) {
                view.signInSuccess(result);
            }

            @Override
            public void onLoading() {
                view.showProgress();
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.toast(error);
            }
        });
    }
}
