/*
 * Receives, from LoadingResultCallback, the unwrapped raw result of a successful call whose task
 * has caching on.
 */
package com.ixbezo.washsystem.newnetwork;

public interface WebCacheCallBack {
    void onRawStringResponse(String result);
}
