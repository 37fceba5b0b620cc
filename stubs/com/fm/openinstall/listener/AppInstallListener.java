/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * told of the data that the app was installed with.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public interface AppInstallListener {
    void onInstallFinish(AppData appData, Error error);
}
