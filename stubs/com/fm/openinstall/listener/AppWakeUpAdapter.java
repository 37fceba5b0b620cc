/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * a wake-up listener that hears only of wake-ups that carry data.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter implements AppWakeUpListener {
    public abstract void onWakeUp(AppData appData);

    @Override
    public void onWakeUpFinish(AppData appData, Error error) {
        if (error == null && appData != null) {
            onWakeUp(appData);
        }
    }
}
