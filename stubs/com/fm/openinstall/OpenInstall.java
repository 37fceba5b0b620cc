/*
 * Stand-in for the openinstall SDK's static facade (not served), which the activities call: it hands
 * on to the app's OpenInstall2, made once by init(Context) from the app's start.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.core.InstallManager;
import com.fm.openinstall.listener.AppWakeUpListener;

public final class OpenInstall {
    private static OpenInstall2 instance;

    public static void init(Context context) {
        instance = new OpenInstall2(context.getApplicationContext(), "");
    }

    public static void getWakeUp(Intent intent, AppWakeUpListener listener) {
        if (instance != null && intent != null) {
            instance.decodeWakeUp(intent, listener);
        }
    }

    public static void reportRegister() {
        if (instance != null) {
            InstallManager.getInstance().reportRegister();
        }
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
        if (instance != null) {
            instance.saveEffectPoint(pointId, pointValue);
        }
    }
}
