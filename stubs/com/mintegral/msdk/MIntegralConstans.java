/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * its debug switch.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean DEBUG = false;
}
