/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the effect points that the app reports, each a running total.
 */
package com.fm.openinstall.effect;

import android.content.Context;

import com.fm.openinstall.util.PrefsUtil;

public class EffectPointStore {
    private final Context context;

    private EffectPointStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EffectPointStore getInstance(Context context) {
        return new EffectPointStore(context);
    }

    public void save(String pointId, long value) {
        PrefsUtil.putLong(context, "point_" + pointId, get(pointId) + value);
    }

    public long get(String pointId) {
        return PrefsUtil.getLong(context, "point_" + pointId);
    }
}
