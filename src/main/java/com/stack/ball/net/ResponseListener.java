/*
 * Callbacks for one request; every call carries the same key string.
 */
package com.stack.ball.net;

import org.json.JSONObject;

public interface ResponseListener {
    void onStart(String url);
    void onSuccess(JSONObject response, String url);
    void onError(String url, String error);
}
