/*
 * Shows an end-of-reading recommendation for the book whose id arrives in the "album_id" intent
 * extra. initData shows a loading dialog, requests endRecommend through the Retrofit API from App,
 * and on a response with code 0 fills the status line, cover, title, author, heading and HTML
 * body, keeping the response in model. The click handlers read model to open BookContentActivity
 * for the recommended book, or move to MainActivity, and tapping ll__tuijian__handle runs the same
 * request again with the same album_id.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.t550211788.dile.R;
import com.t550211788.dile.base.App;
import com.t550211788.dile.ex.RoResultExListener;
import com.t550211788.dile.mvp.model.bookcontent.BookContentApi;
import com.t550211788.dile.read.api.Netapi;
import com.t550211788.dile.read.api.RecommendBookModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendBookActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rl_bookItem;
    private TextView tv_text;
    private TextView tv_tuijian_title;
    private TextView tv_recommendHead;
    private ImageView tv_back;
    private TextView tv_recommendAddShujia;
    private TextView tv_lookStatus;
    private TextView tv_jumpMain;
    private TextView tv_gobackShujia;
    private Context mContext=this;

    private ProgressDialog loadingDialog;
    private LinearLayout ll__tuijian__handle;
    private String album_id;
    /**
     * Replaced on every response, including with null or a nonzero-code body; the book item and
     * add-to-shelf clicks read the album id from it.
     */
    private RecommendBookModel model;
    /** The request on its way, cancelled when the screen is left before its reply. */
    private Call<RecommendBookModel> recommendCall;

    private ImageView iv_bookIcon;
    private TextView tv_bookName;
    private TextView tv_bookContent;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        // Passed unchanged to every endRecommend call, including reloads from ll__tuijian__handle.
        album_id=getIntent().getStringExtra("album_id");
        // One dialog is created here and reused by every initData call, which shows it again each
        // time.
        loadingDialog=new ProgressDialog(mContext);
        loadingDialog.setMessage("加载中,请稍后");
        System.out.println("书籍id"+album_id);
        initViews();
        initData();
    }

    private void initData() {


        loadingDialog.show();

        // Retrofit on Android delivers onResponse and onFailure on the main thread, which lets the
        // callbacks update views directly.
        recommendCall = App.getInstance().createRetrofitApi(Netapi.class).endRecommend(album_id);
        recommendCall.enqueue(new Callback<RecommendBookModel>() {
            @Override
            public void onResponse(Call<RecommendBookModel> call, Response<RecommendBookModel> response) {
                // model is assigned before the code check, so a failed or empty response still
                // replaces any earlier recommendation.
                model=response.body();
                if(model!=null&&model.getCode()==0){
                    // A read state_id of 1 produces the "caught up with the latest chapter" text;
                    // every other value produces the "finished the book" text.
                    if(model.getData().getRead_status().getState_id()==1){
                        tv_lookStatus.setText("您已看完当前最新章节");
                    }else{
                        tv_lookStatus.setText("您已看完本书");
                    }

                    //数据加载完成设置
                    Glide.with(mContext)
                            .load(model.getData().getImg())
                            .into(iv_bookIcon);


                    tv_bookName.setText(model.getData().getAlbum_name()+"");
                    tv_bookContent.setText(model.getData().getAuthor()+"");
                    tv_recommendHead.setText(model.getData().getTitle());

                    //设置富文本
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        tv_text.setText(Html.fromHtml(model.getData().getContent(),Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        tv_text.setText(Html.fromHtml(model.getData().getContent()));

                    }

                    // The dialog is dismissed in both branches, so a nonzero code also ends the
                    // loading state.
                    loadingDialog.dismiss();
                }else{
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RecommendBookModel> call, Throwable t) {
                t.printStackTrace();
                loadingDialog.dismiss();
                if (!call.isCanceled()) {
                    Toast.makeText(mContext, "加载失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void initViews() {

        rl_bookItem = findViewById(R.id.rl_bookItem);
        tv_text = findViewById(R.id.tv_text);
        tv_tuijian_title= findViewById(R.id.tv_tuijian_title);
        tv_recommendHead= findViewById(R.id.tv_recommendHead);
        tv_back= findViewById(R.id.tv_back);
        tv_recommendAddShujia= findViewById(R.id.tv_recommendAddShujia);
        tv_lookStatus= findViewById(R.id.tv_lookStatus);
        tv_jumpMain= findViewById(R.id.tv_jumpMain);
        tv_gobackShujia= findViewById(R.id.tv_gobackShujia);
        ll__tuijian__handle= findViewById(R.id.ll__tuijian__handle);

        iv_bookIcon = findViewById(R.id.iv_bookIcon);
        tv_bookName = findViewById(R.id.tv_bookName);
        tv_bookContent = findViewById(R.id.tv_bookContent);
        //绑定监听
        tv_back.setOnClickListener(this);
        tv_jumpMain.setOnClickListener(this);
        tv_gobackShujia.setOnClickListener(this);
        rl_bookItem.setOnClickListener(this);
        tv_recommendAddShujia.setOnClickListener(this);

        // The heading text is fixed here rather than taken from the response, unlike
        // tv_recommendHead.
        tv_tuijian_title.setText("为您推荐好书");

        ll__tuijian__handle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bookItem:
                // Until a recommendation has arrived there is no book to open or shelve.
                if (model == null || model.getCode() != 0) {
                    break;
                }
                Intent itemIntent=new Intent(mContext, BookContentActivity.class);
                // The album id is turned into a string because it is sent under the "album" string
                // extra that BookContentActivity reads.
                itemIntent.putExtra("album",""+model.getData().getAlbum_id());
                itemIntent.putExtra("uid",""+model.getData().getUid());
                startActivity(itemIntent);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_jumpMain:
                startActivity(new Intent(mContext,MainActivity.class));
                break;
            case R.id.tv_gobackShujia:
                Intent intent=new Intent(mContext,MainActivity.class);
                // Same target as tv_jumpMain, plus a "jump" extra of "1" for MainActivity to read.
                intent.putExtra("jump","1");
                startActivity(intent);
                break;
            case R.id.tv_recommendAddShujia:
                if (model == null || model.getCode() != 0) {
                    break;
                }
                //添加书籍到书架
                addShujia(""+model.getData().getAlbum_id());

                //跳转至推荐的书籍页面
                Intent itemIntent1=new Intent(mContext, BookContentActivity.class);
                itemIntent1.putExtra("album",""+model.getData().getAlbum_id());
                itemIntent1.putExtra("uid",""+model.getData().getUid());
                startActivity(itemIntent1);
                break;
            case R.id.ll__tuijian__handle:

                // Reloads the recommendation; the dialog is shown again and model and the views
                // are replaced when the response arrives.
                initData();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone no longer reaches its views.
        if (recommendCall != null) {
            recommendCall.cancel();
        }
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /** Puts the book on the signed-in user's shelf, as the book page's 加入书架 does; that page opens next. */
    private void addShujia(String album_id){
        BookContentApi.getInstance().addBookShelf(album_id, new RoResultExListener<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
