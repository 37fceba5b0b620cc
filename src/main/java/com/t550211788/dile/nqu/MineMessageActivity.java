/*
 * Shows a two-tab message screen where a SlidingTabLayout drives a ViewPager holding a
 * comment-reply fragment and a system-notification fragment. The tabs are labelled from titles in
 * the same order as the fragments. After wiring the tabs, it sends an asynchronous message request
 * through the app's Retrofit API and hands the system messages of its reply to the
 * system-notification fragment; a failure is only logged.
 */
package com.t550211788.dile.nqu;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.mvp.entity.MessageModel;
import com.t550211788.dile.utils.Tool;
import com.zalratec.dile.fragments.CommentMessageFragment;
import com.zalratec.dile.fragments.SystemCastFragment;
import com.t550211788.dile.read.api.Netapi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineMessageActivity  extends FragmentActivity {

    /**
     * Tab labels are matched by index to fragmentList, so both must keep the same length and
     * order.
     */
    private String[] titles = { "评论回复","系统通知" };
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private SlidingTabLayout stl_message;
    private ViewPager vp_message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
    }

    private void initView() {
        //添加各个碎片文件，实现切换效果
        fragmentList.add(new CommentMessageFragment());
        fragmentList.add(new SystemCastFragment());
        // These views are looked up after setContentView in onCreate, because they only exist once
        // activity_message has been inflated.
        stl_message = findViewById(R.id.stl_message);
        vp_message = findViewById(R.id.vp_message);

        //设置字体颜色和指示器颜色
        stl_message.setTextSelectColor(Color.parseColor("#F4690C"));
        stl_message.setTextUnselectColor(Color.parseColor("#878585"));
        // The selected text colour and the indicator use the same colour, so the active tab and
        // its underline match.
        stl_message.setIndicatorColor(Color.parseColor("#F4690C"));
        //设置碎片切换
        stl_message.setViewPager(vp_message,titles,this,fragmentList);
        // enqueue runs the call asynchronously. onResponse prints the body, which may be null for a
        // non-success status, and lists its messages; onFailure prints the stack trace.
        App.getInstance().createRetrofitApi(Netapi.class)
                .message("1")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        System.out.println("系统消息"+response.body());
                        ((SystemCastFragment) fragmentList.get(1)).showMessages(Tool.jsonData2Model(response.body(), MessageModel.class));
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

    }


}
