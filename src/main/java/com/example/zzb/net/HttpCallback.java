/*
 * HttpTask calls onStart first, then onResponse, or onError when the download or onResponse itself
 * throws.
 */
package com.example.zzb.net;

import org.apache.http.HttpResponse;

/**
 * Called on the task's own thread; httpCallId is the id of the HttpTask that made the call.
 */
public interface HttpCallback {
    void onStart(int httpCallId);

    void onError(int httpCallId, Exception e);

    void onResponse(int httpCallId, HttpResponse response);
}
