/*
 * Stand-in for part of the com.obsadex SDK that its campaign requests build on (not served):
 * encodes a request's query for the "p" parameter, as URL-safe Base64 of its UTF-8 bytes.
 */
package com.obsadex.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Codec {
    public static String encode(String query) {
        return query == null ? "" : Base64.getUrlEncoder().withoutPadding().encodeToString(query.getBytes(StandardCharsets.UTF_8));
    }
}
