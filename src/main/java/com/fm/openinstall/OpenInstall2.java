/*
 * Wraps a singleton install manager, initialised with the app key in the constructor, and forwards
 * install-info, install, URI and wake-up decoding requests to it with callback objects that hold a
 * reference back to this instance. Wake-up decoding empties the context's wake-up cache before
 * each request. The stored-params variant reads its params from that same cache before the clear
 * happens. A first-launch flag kept in preferences under "FM_first", an effect-point store and an
 * APK copy task share the given context.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fm.openinstall.core.WakeUpCache;
import com.fm.openinstall.core.InstallManager;
import com.fm.openinstall.params.WakeUpParams;
import com.fm.openinstall.update.ApkDownloadTask;
import com.fm.openinstall.effect.EffectPointStore;
import com.fm.openinstall.util.HostValidator;
import com.fm.openinstall.util.Logger;
import com.fm.openinstall.util.IntentKeys;
import com.fm.openinstall.util.PrefsUtil;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.listener.GetUpdateApkListener;
import com.fm.openinstall.model.AppData;

import java.io.File;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall2 {
    private Context context;
    public OpenInstall2(Context context, String appKey) {
        this.context = context;
        InstallManager.getInstance().init(appKey, context);
    }

    /**
     * Returns null for null or empty input, and malformed JSON throws. "c" is copied whenever the
     * key exists, but "d" is skipped when it is JSON null, so {"c":"ch1","d":null} yields channel
     * "ch1" with data left unset.
     */
    AppData parseAppData(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) return null;
        AppData appData = new AppData();
        JSONObject obj = new JSONObject(json);
        if (obj.has("c")) {
            appData.setChannel(obj.optString("c"));
        }
        if (obj.has("d") && !obj.isNull("d")) {
            appData.setData(obj.optString("d"));
        }
        return appData;
    }

    public void fetchInstallInfo() {
        InstallManager.getInstance().requestInstallInfo(new InstallInfoCallback(this));
    }

    /**
     * 解析唤醒数据
     *
     * @param intent
     */
    public void decodeWakeUp(Intent intent, final AppWakeUpListener listener) {
        // The intent must be non-null, but its data may be null and is passed on unchanged.
        Uri uri = intent.getData();
        if (Logger.debug) Logger.log("decodeWakeUp");
        wakeUpFromUri(uri, null, listener);
    }

    private void wakeUpFromUri(Uri uri, WakeUpParams wakeUpParams, final AppWakeUpListener listener) {
        WakeUpCache wakeUpCache = WakeUpCache.getInstance(context);
        // Clearing before the request means a wake-up cached by an earlier decode never survives a
        // new one.
        wakeUpCache.clear();
        InstallManager.getInstance().decodeWakeUp(uri, wakeUpParams, new WakeUpCallback(this, listener, uri));
    }

    /**
     * 解析Uri数据
     *
     * @param uri
     */
    public void decodeUri(Uri uri) {
        // A null uri becomes a null token rather than an exception.
        String sourceToken = uri == null ? null : uri.toString();
        InstallManager.getInstance().decodeUri(sourceToken, new UriCallback(this));
    }

    /**
     * 获取安装数据
     *
     * @param listener
     */
    public void getInstallWithTimeout(final AppInstallListener listener, long timeout) {
        InstallManager.getInstance().getInstall(new InstallCallback(this, listener), timeout);
    }

    /**
     * 使用缓存的唤醒参数解析唤醒数据
     *
     * @param listener
     */
    public void decodeWakeUpFromStore(final AppWakeUpListener listener) {
        if (Logger.debug) Logger.log("decodeWakeUpYYB");
        // Java evaluates this argument before wakeUpFromUri clears the cache, so the stored params
        // are read while they still exist.
        wakeUpFromUri(null, WakeUpCache.getInstance(context).getWakeUpParams(), listener);
    }

    /**
     * 根据当前安装包生成更新用的Apk
     *
     * @param listener
     */
    public void downloadUpdateApk(GetUpdateApkListener listener) {
        // A null listener is ignored; the warning is only logged in debug mode.
        if (listener == null) {
            if (Logger.debug) Logger.warn("GetUpdateApkListener 为空");
            return;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        // The target is the app's files directory plus the package name, e.g.
        // "<filesDir>/com.example.app.apk", so repeated calls reuse one path.
        String tmpPath = context.getFilesDir() + File.separator + context.getPackageName() + ".apk";
        ApkDownloadTask apkDownloadTask = new ApkDownloadTask(sourceDir, tmpPath, listener);
        apkDownloadTask.start();
    }

    /**
     * 保存效果点
     */
    public void saveEffectPoint(String pointId, long pointValue) {
        if (Logger.debug) Logger.logFormat("save effectPoint : (%s, %d)", pointId, pointValue);
        EffectPointStore pointStore = EffectPointStore.getInstance(context);
        pointStore.save(pointId, pointValue);
    }

    /**
     * 判断一个intent是否包含OpenInstall唤醒参数
     *
     * @param intent
     * @return true: 含有OpenInstall的唤醒参数，false: 无效的intent
     */
    public boolean isWakeUpIntent(Intent intent) {
        if (intent == null) return false;
        Uri uri = intent.getData();
        // Null intent data gives false; otherwise only the host decides.
        return uri != null && HostValidator.isValid(uri.getHost());
    }


    /**
     * 判断是否第一次启动App
     *
     * @return true：第一次启动，false：非第一次启动
     */
    public boolean isFirstLaunch() {
        // Defaults to true until markNotFirstLaunch stores false.
        return PrefsUtil.getBoolean(context, "FM_first", true);
    }

    public boolean isNewInstallIntent(Intent intent) {
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This extra wins over every other check, even a matching source value.
            if (bundle.getBoolean("openinstall_intent", false)) {
                return false;
            }
            String type = bundle.getString(IntentKeys.SOURCE_KEY);
            if (type != null && (IntentKeys.SOURCE_VALUE.equalsIgnoreCase(type) || IntentKeys.SOURCE_VALUE_ALT.equalsIgnoreCase(type))) {
                return true;
            }
        }
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        // A plain launcher start is never treated as new; any other intent falls back to whether a
        // wake-up is cached.
        if (action != null && categories != null && action.equals(Intent.ACTION_MAIN)
                && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return false;
        }
        return WakeUpCache.getInstance(context).hasWakeUp();
    }

    /**
     * 标识App已启动过，后续调用{@link #isFirstLaunch()}将返回false
     */
    public void markNotFirstLaunch() {
        PrefsUtil.putBoolean(context, "FM_first", false);
    }
}
