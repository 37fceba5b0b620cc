/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * copies the installed APK to a file on a background thread.
 */
package com.fm.openinstall.update;

import com.fm.openinstall.listener.GetUpdateApkListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ApkDownloadTask extends Thread {
    private final String source;
    private final String target;
    private final GetUpdateApkListener listener;

    public ApkDownloadTask(String source, String target, GetUpdateApkListener listener) {
        this.source = source;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void run() {
        File copy = new File(target);
        try {
            Files.copy(new File(source).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            copy = null;
        }
        listener.onGetFinish(copy);
    }
}
