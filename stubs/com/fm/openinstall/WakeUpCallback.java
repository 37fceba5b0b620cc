/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * hands a decoded wake-up to the app's listener as AppData.
 */
package com.fm.openinstall;

import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

public class WakeUpCallback {
    private final OpenInstall2 owner;
    private final AppWakeUpListener listener;

    public WakeUpCallback(OpenInstall2 owner, AppWakeUpListener listener, Uri uri) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onResult(String json, Error error) {
        AppData appData = null;
        try {
            appData = error == null ? owner.parseAppData(json) : null;
        } catch (Exception e) {
            error = new Error(e.getMessage());
        }
        if (listener != null) {
            listener.onWakeUpFinish(appData, error);
        }
    }
}
