/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the last wake-up link, kept in SharedPreferences.
 */
package com.fm.openinstall.core;

import android.content.Context;

import com.fm.openinstall.params.WakeUpParams;
import com.fm.openinstall.util.PrefsUtil;

public class WakeUpCache {
    private static final String KEY = "wakeup_link";
    private final Context context;

    private WakeUpCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WakeUpCache getInstance(Context context) {
        return new WakeUpCache(context);
    }

    public void clear() {
        PrefsUtil.putString(context, KEY, null);
    }

    public void save(String link) {
        PrefsUtil.putString(context, KEY, link);
    }

    public boolean hasWakeUp() {
        return PrefsUtil.getString(context, KEY) != null;
    }

    public WakeUpParams getWakeUpParams() {
        String link = PrefsUtil.getString(context, KEY);
        return link == null ? null : new WakeUpParams(link);
    }
}
