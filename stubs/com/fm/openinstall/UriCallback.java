/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * logs the data that a decoded link carries.
 */
package com.fm.openinstall;

import com.fm.openinstall.util.Logger;

public class UriCallback {
    private final OpenInstall2 owner;

    public UriCallback(OpenInstall2 owner) {
        this.owner = owner;
    }

    public void onResult(String json, Error error) {
        try {
            Logger.log("decodeUri: " + (error == null ? owner.parseAppData(json) : error.getMessage()));
        } catch (Exception e) {
            Logger.warn("decodeUri: " + e.getMessage());
        }
    }
}
