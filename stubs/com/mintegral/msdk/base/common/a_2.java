/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * the flag value that marks a clever request.
 */
package com.mintegral.msdk.base.common;

public class a_2 {
    public static final String r = "1";
}
