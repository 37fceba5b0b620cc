/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * told of the data that woke the app up, or of the error.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public interface AppWakeUpListener {
    void onWakeUpFinish(AppData appData, Error error);
}
