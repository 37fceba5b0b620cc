/*
 * Loads the VIP index asynchronously through VipService and routes the reply to the listener. Any
 * received response goes through RoResponseEx.formatter; a transport failure has its stack trace
 * printed and then goes to onError with its message.
 */
package com.t550211788.dile.mvp.model.vip;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.entity.VipBookModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipApi implements VipContract {

     VipService service = App.getInstance().createRetrofitApi(VipService.class);

    /**
     * Not a singleton: each call constructs a new VipApi, which creates its own service proxy.
     */
    public static VipApi getInstance(){
        return  new VipApi();
    }
    @Override
    public void vipIndex(RoResultExListener<VipBookModel> l) {
        service.vipIndex().enqueue(new Callback<VipBookModel>() {
            @Override
            public void onResponse(Call<VipBookModel> call, Response<VipBookModel> response) {
                new RoResponseEx<>().formatter(response,l);
            }
            @Override
            public void onFailure(Call<VipBookModel> call, Throwable t) {
                t.printStackTrace();
                l.onError(t.getMessage());
            }
        });
    }
}
