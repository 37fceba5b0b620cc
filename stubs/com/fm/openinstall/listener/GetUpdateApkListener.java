/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * told of the copied APK, or null when it could not be copied.
 */
package com.fm.openinstall.listener;

import java.io.File;

public interface GetUpdateApkListener {
    void onGetFinish(File apk);
}
