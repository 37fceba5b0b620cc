/*
 * Shows the lucky-wheel lottery web page in a BridgeWebView. It passes the user id from the "uid"
 * intent extra to the page through the "jsbridge_getuserid" JavaScript handler and prints whatever
 * the page returns. The title text is set here, and the back icon closes the activity.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.mvp.entity.AdStatusModel;
import com.t550211788.dile.read.api.Netapi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 幸运大转盘
 */

public class LotteryActivity extends Activity implements View.OnClickListener {
    private BridgeWebView mWebView;
    private ImageView tv_back;
    private TextView tv_title;
    private String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        uid = getIntent().getStringExtra("uid");
        mWebView = findViewById(R.id.wv_zhuanpan);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("幸运大转盘");
        tv_back.setOnClickListener(this);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("http://www.reader-app.example/api/goldrandom/lottery");
        System.out.println("当前用户ID为"+uid);
        // The handler is called right after loadUrl; if the intent had no "uid" extra, uid is null
        // and the page receives that null.
        mWebView.callHandler("jsbridge_getuserid", uid, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                System.out.println("JS返回数据"+data);
            }
        });
    }

    /**
     * Reports a finished video for this uid to the server through video_random; the reply is only
     * printed, and a failed call does nothing.
     */
    private void finishAd() {
        App.getInstance().createRetrofitApi(Netapi.class).video_random( uid, "1").enqueue(new Callback<AdStatusModel>() {
            @Override
            public void onResponse(Call<AdStatusModel> call, Response<AdStatusModel> response) {
                System.out.println("看完视频" + response.body());
            }

            @Override
            public void onFailure(Call<AdStatusModel> call, Throwable t) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
