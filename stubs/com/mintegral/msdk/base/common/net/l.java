/*
 * Stand-in for part of the ad SDK that com.obsadex.campaign's requests build on (not served):
 * a request's parameters, kept in order and written as a URL query.
 */
package com.mintegral.msdk.base.common.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class l {
    private final Map<String, String> params = new LinkedHashMap<>();

    /** Sets a parameter. */
    public void a(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /** The parameters as key=value pairs joined by '&amp;', URL-encoded. */
    public String b() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
