/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * decodes wake-up links (the channel "c" and the data "d" from the link's query), keeps the install
 * data it has been given, and the register report. There is no openinstall server here, so install
 * data is only what this device has stored.
 */
package com.fm.openinstall.core;

import android.content.Context;
import android.net.Uri;

import com.fm.openinstall.InstallCallback;
import com.fm.openinstall.InstallInfoCallback;
import com.fm.openinstall.UriCallback;
import com.fm.openinstall.WakeUpCallback;
import com.fm.openinstall.params.WakeUpParams;
import com.fm.openinstall.util.HostValidator;
import com.fm.openinstall.util.PrefsUtil;

import org.json.JSONObject;

public class InstallManager {
    private static final InstallManager instance = new InstallManager();
    private Context context;

    public static InstallManager getInstance() {
        return instance;
    }

    public void init(String appKey, Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeWakeUp(Uri uri, WakeUpParams params, WakeUpCallback callback) {
        String link = uri != null ? uri.toString() : params != null ? params.getLink() : null;
        String json = decode(link);
        if (json == null) {
            callback.onResult(null, new Error("no wake-up link"));
            return;
        }
        WakeUpCache.getInstance(context).save(link);
        callback.onResult(json, null);
    }

    public void decodeUri(String link, UriCallback callback) {
        String json = decode(link);
        callback.onResult(json, json == null ? new Error("not a wake-up link") : null);
    }

    public void getInstall(InstallCallback callback, long timeout) {
        String json = PrefsUtil.getString(context, "install_data");
        callback.onResult(json, json == null ? new Error("no install data") : null);
    }

    public void requestInstallInfo(InstallInfoCallback callback) {
        String json = PrefsUtil.getString(context, "install_data");
        callback.onResult(json, json == null ? new Error("no install data") : null);
    }

    public void saveInstall(String json) {
        PrefsUtil.putString(context, "install_data", json);
    }

    public void reportRegister() {
        PrefsUtil.putBoolean(context, "registered", true);
    }

    /** The link's channel and data as {"c":...,"d":...}, or null for no link of the SDK's hosts. */
    private static String decode(String link) {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        if (!HostValidator.isValid(uri.getHost())) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("c", uri.getQueryParameter("c") == null ? "" : uri.getQueryParameter("c"));
            json.put("d", uri.getQueryParameter("d") == null ? JSONObject.NULL : uri.getQueryParameter("d"));
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
