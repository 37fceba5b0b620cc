/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * keeps the install info for later install requests.
 */
package com.fm.openinstall;

import com.fm.openinstall.core.InstallManager;
import com.fm.openinstall.util.Logger;

public class InstallInfoCallback {
    private final OpenInstall2 owner;

    public InstallInfoCallback(OpenInstall2 owner) {
        this.owner = owner;
    }

    public void onResult(String json, Error error) {
        if (error != null) {
            Logger.warn("install info: " + error.getMessage());
            return;
        }
        InstallManager.getInstance().saveInstall(json);
    }
}
