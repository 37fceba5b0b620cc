/*
 * Contract for requesting one page of the user's collection and for signing in by uid.
 */
package com.t550211788.dile.mvp.presenter.bookrack;

public interface IBookRackPresenter {
    void user_collection(String page);

    void signIn(String uid);
}
