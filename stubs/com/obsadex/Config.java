/*
 * Stand-in for part of the com.obsadex SDK that its campaign requests build on (not served):
 * the campaign server's address.
 */
package com.obsadex;

public class Config {
    public static final String BASE_URL = "https://campaign.obsadex.example/openapi/ad/v3";
}
