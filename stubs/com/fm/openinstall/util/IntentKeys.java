/*
 * Stand-in for the openinstall SDK's internals that OpenInstall2 calls (not served):
 * the extra that marks an intent started from an install, and its values.
 */
package com.fm.openinstall.util;

public class IntentKeys {
    public static final String SOURCE_KEY = "openinstall_source";
    public static final String SOURCE_VALUE = "install";
    public static final String SOURCE_VALUE_ALT = "store";
}
