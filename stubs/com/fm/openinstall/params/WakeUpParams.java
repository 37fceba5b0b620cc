/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the link that woke the app up, kept to decode again later.
 */
package com.fm.openinstall.params;

public class WakeUpParams {
    private final String link;

    public WakeUpParams(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
