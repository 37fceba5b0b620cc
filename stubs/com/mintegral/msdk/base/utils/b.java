/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * encodes a request's payload as URL-safe Base64 of its UTF-8 bytes.
 */
package com.mintegral.msdk.base.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class b {
    public static String b(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
