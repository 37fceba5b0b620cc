/*
 * Each method hands a BookRackService call to Retrofit's enqueue, which runs it asynchronously and
 * reports through the listener wrapped by RoResponseEx.callback. Nothing is returned directly.
 */
package com.t550211788.dile.mvp.model.bookrack;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.CollectionBean;
import com.t550211788.dile.mvp.entity.SignInModel;

/**
 * The bookshelf and the daily sign-in.
 */
public class BookRackApi {

    BookRackService service = App.getInstance().createRetrofitApi(BookRackService.class);

    /**
     * Each call makes a fresh BookRackApi, and with it a fresh service from createRetrofitApi.
     */
    public static BookRackApi getInstance() {
        return new BookRackApi();
    }

    public void user_collection(String page, RoResultExListener<CollectionBean> l) {
        service.user_collection(page).enqueue(RoResponseEx.callback(l));
    }

    public void signIn(String uid, RoResultExListener<SignInModel> l) {
        service.signIn(uid).enqueue(RoResponseEx.callback(l));
    }
}
