/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * whether a link's host is one of the SDK's link hosts.
 */
package com.fm.openinstall.util;

public class HostValidator {
    public static boolean isValid(String host) {
        return host != null && (host.equals("openinstall.io") || host.endsWith(".openinstall.io"));
    }
}
