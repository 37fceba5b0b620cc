/*
 * Sends phone-binding requests to the jion_phone endpoint through a Retrofit service proxy and
 * reports each outcome to a caller-supplied listener. Both overloads follow the same path. Each
 * enqueues its call asynchronously and hands any HTTP response, together with the listener, to
 * RoResponseEx.formatter. On a transport failure it passes the throwable's message to
 * listener.onError.
 */
package com.t550211788.dile.mvp.model.bindphone;

import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResponseEx;
import com.t550211788.dile.ex.RoResultExListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneApi implements BindPhoneContract {


    /**
     * Returns a new instance on every call, so each caller also gets its own service proxy from
     * the field initializer.
     */
    public static BindPhoneApi getInstance() {
        return new BindPhoneApi();
    }

    BindPhoneService service = App.getInstance().createRetrofitApi(BindPhoneService.class);


    @Override
    public void getBindCode(String uid, String phone, String send, String verification, RoResultExListener<Object> listener) {
        // The four-argument form also sends the send query value and keeps the reply untyped as
        // Object.
        service.getBindCode(uid, phone, send, verification).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                System.out.println("绑定手机号1" + response.body());
                new RoResponseEx<>().formatter(response, listener);

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();

                System.out.println("绑定手机号2" + t.getMessage());
                // Throwable.getMessage may be null, so the listener can receive a null error text.
                listener.onError(t.getMessage());

            }
        });
    }

    @Override
    public void getBindCode(String uid, String phone, String verification, RoResultExListener<BindPhoneBean> listener) {
        service.getBindCode(uid, phone, verification).enqueue(new Callback<BindPhoneBean>() {
            @Override
            public void onResponse(Call<BindPhoneBean> call, Response<BindPhoneBean> response) {
                System.out.println("uid@@" + uid + "phone" + phone);
                System.out.println("绑定手机号11" + response.body());
                new RoResponseEx<BindPhoneBean>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<BindPhoneBean> call, Throwable t) {
                t.printStackTrace();

                System.out.println("绑定手机号22" + t.getMessage());
                listener.onError(t.getMessage());
            }
        });
    }
}
