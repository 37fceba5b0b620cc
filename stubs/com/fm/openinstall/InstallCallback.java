/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * hands the install data to the app's listener as AppData.
 */
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

public class InstallCallback {
    private final OpenInstall2 owner;
    private final AppInstallListener listener;

    public InstallCallback(OpenInstall2 owner, AppInstallListener listener) {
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
            listener.onInstallFinish(appData, error);
        }
    }
}
