/*
 * Stand-in for part of the com.obsadex SDK that its campaign requests build on (not served):
 * told when a request's data is ready.
 */
package com.obsadex.campaign;

public interface ResultCallback {
    void onResult(BaseRequest request);
}
