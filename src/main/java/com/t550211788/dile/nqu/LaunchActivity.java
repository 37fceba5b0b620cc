/*
 * Shows a splash ad at launch and then opens MainActivity. onCreate first checks three runtime
 * permissions; if all are held it loads the ad at once, otherwise it requests the missing ones and
 * loads the ad when the result comes back, whether or not they were granted. Once the ad SDK
 * answers, its splash view is placed in mSplashContainer, and every outcome (error, timeout, skip,
 * countdown end) ends in goToMainActivity. mHasLoaded records that the SDK answered, so the
 * MSG_GO_MAIN fallback in handleMsg only acts when it has not. Returning to the activity after it
 * has been stopped also goes straight to the main screen.
 */
package com.t550211788.dile.nqu;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.t550211788.dile.R;
import com.t550211788.dile.utils.TTAdManagerHolder;
import com.t550211788.dile.utils.WeakHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页，显示开屏广告
 */
public class LaunchActivity extends Activity implements WeakHandler.IHandler {

  private static final String TAG = "SplashActivity";

  private TTAdNative mTTAdNative;
  private FrameLayout mSplashContainer;
  //是否强制跳转到主页面
  private boolean mForceGoMain;

  FrameLayout adsParent;
  /**
   * Passed to the ad SDK as the load timeout for the splash request.
   */
  private static final int AD_TIME_OUT = 1000;
  private static final int MSG_GO_MAIN = 1;
  //开屏广告是否已加载完成
  private boolean mHasLoaded;
  private TextView skip_view;
  /**
   * Delivers messages to handleMsg through the IHandler interface; its queued messages are cleared
   * when the ad loads or the screen is left.
   */
  private final WeakHandler mHandler = new WeakHandler(this);
  boolean isClick = false;

  @TargetApi(Build.VERSION_CODES.M)
  private void checkAndRequestPermission() {
    //READ_PHONE_STATE权限
    List<String> lackedPermission = new ArrayList<String>();
    // Each permission is checked through the static helper below, which reports true on devices
    // below API 23.
    if (!checkSelfPermission(LaunchActivity.this, Manifest.permission.READ_PHONE_STATE)) {
      lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
    }

    //WRITE_EXTERNAL_STORAGE权限
    if (!checkSelfPermission(LaunchActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //ACCESS_COARSE_LOCATION权限
    if (!checkSelfPermission(LaunchActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    //如果权限全部都已获取，则直接显示广告
    if (lackedPermission.size() == 0) {
      loadSplashAd();
    } else {
      //请求所缺少的权限
      String[] requestPermissions = new String[lackedPermission.size()];
      lackedPermission.toArray(requestPermissions);
      // The request code 1000 must match the check in onRequestPermissionsResult, or the ad is
      // never loaded after the request.
      requestPermissions(requestPermissions, 1000);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    //权限请求结束后继续加载开屏广告
    if (requestCode == 1000) {
      loadSplashAd();
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launch);
    mSplashContainer = findViewById(R.id.mSplashContainer);
    checkAndRequestPermission();


  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home key events are consumed so they do not close the splash screen.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
      //do nothing
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    //判断是否该跳转到主页面
    if (isClick) {
      mHandler.removeCallbacksAndMessages(null);
      goToMainActivity();
    }
    if (mForceGoMain) {
      mHandler.removeCallbacksAndMessages(null);
      goToMainActivity();
    }
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mForceGoMain = true;
  }

  /**
   * 加载开屏广告
   */
  private void loadSplashAd() {
    //创建TTAdNative对象
    mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    //创建广告请求参数AdSlot
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build();
    //请求广告,调用开屏广告异步请求接口，对请求回调的广告作渲染处理
    mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      @Override
      @MainThread
      public void onError(int code, String message) {
        Log.d(TAG, message);
        mHasLoaded = true;
        showToast(message);
        goToMainActivity();
      }

      @Override
      @MainThread
      public void onTimeout() {
        mHasLoaded = true;
        showToast("开屏广告加载超时");
        goToMainActivity();
      }

      @Override
      @MainThread
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d(TAG, "开屏广告请求成功");
        mHasLoaded = true;
        mHandler.removeCallbacksAndMessages(null);
        if (ad == null) {
          return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // Clears the container first so only the current splash view is shown.
        mSplashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        mSplashContainer.addView(view);
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d(TAG, "onAdClicked");
            showToast("开屏广告点击");
          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d(TAG, "onAdShow");
            showToast("开屏广告展示");
          }

          @Override
          public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            showToast("开屏广告跳过");
            goToMainActivity();
          }

          @Override
          public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            showToast("开屏广告倒计时结束");
            goToMainActivity();
          }
        });
      }
    }, AD_TIME_OUT);
  }


  /**
   * 跳转到主页面
   */
  private void goToMainActivity() {
    // finish() removes the splash from the back stack, so Back from the main screen does not
    // return here.
    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
    finish();
  }

  @Override
  public void handleMsg(Message msg) {
    // Goes to the main screen only when this message arrives before any ad callback; once
    // mHasLoaded is true it is ignored.
    if (msg.what == MSG_GO_MAIN) {
      if (!mHasLoaded) {
        showToast("广告已超时，跳到主页面");
        goToMainActivity();
      }
    }
  }

  /**
   * 检测是否已经授权权限
   */
  public static boolean checkSelfPermission(Context context, String permission) {
    // Reaches Context.checkSelfPermission by reflection on API 23 and up; below that, or if the
    // reflective call throws, it returns true and treats the permission as granted.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Method method = Context.class.getMethod("checkSelfPermission", String.class);
        int result = (Integer) method.invoke(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  private void showToast(String str) {

  }
}
