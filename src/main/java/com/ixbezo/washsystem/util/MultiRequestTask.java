/*
 * execute wraps each request's own SuperCallback in a forwarding callback. The wrapper also adds
 * each successful response to a shared synchronized list and counts down a shared AtomicInteger in
 * onAfter. When the count reaches zero, the multi callback receives that list. The list holds only
 * responses delivered to onResponse, in arrival order, not request order. requestList and
 * callbacks are read at the same index, so callbacks needs at least as many entries as
 * requestList.
 */
package com.ixbezo.washsystem.util;

import com.ixbezo.washsystem.entity.MultiRequestInfo;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperCallback;
import com.ixbezo.washsystem.net.callback.MultiRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends every request of a MultiRequestInfo, each with its own callback (same index). The
 * MultiRequestCallback hears onStart first and onSuccess once all requests have finished, whether
 * they succeeded or failed.
 */
public class MultiRequestTask<T> {
    public final MultiRequestInfo<T> multiRequestInfo;

    public MultiRequestTask(MultiRequestInfo<T> multiRequestInfo) {
        this.multiRequestInfo = multiRequestInfo;
    }

    /**
     * Starts every request and returns this at once without waiting for any of them.
     */
    public MultiRequestTask<T> execute(final MultiRequestCallback multiCallback) {
        final MultiRequestInfo<T> info = multiRequestInfo;
        if (multiCallback != null) {
            multiCallback.onStart(info);
        }
        final int total = info.requestList.size();
        // The list is synchronized because responses may be added from different threads.
        final List<Object> responses = Collections.synchronizedList(new ArrayList<Object>());
        // With no requests no onAfter would ever run, so onSuccess is called here with the empty
        // list.
        if (total == 0) {
            if (multiCallback != null) {
                multiCallback.onSuccess(info, responses);
            }
            return this;
        }
        // Completion is counted only through onAfter. For example, with 3 requests the third
        // onAfter takes the count from 1 to 0 and fires onSuccess.
        final AtomicInteger left = new AtomicInteger(total);
        for (int i = 0; i < total; i++) {
            com.ixbezo.washsystem.entity.RequestInfo requestInfo = info.requestList.get(i);
            // A null entry is allowed; each forwarding method checks it before delegating.
            final SuperCallback<T> callback = info.callbacks.get(i);
            requestInfo.build().execute(new SuperCallback<T>() {
                @Override
                public void onBeforeThread(RequestInfo requestInfo) {
                    if (callback != null) callback.onBeforeThread(requestInfo);
                }

                @Override
                public void onBefore(RequestInfo requestInfo) {
                    if (callback != null) callback.onBefore(requestInfo);
                }

                @Override
                public T parseNetworkResponse(String response) throws Exception {
                    // With no per-request callback, parsing yields null, and that null later lands
                    // in the responses list.
                    return callback != null ? callback.parseNetworkResponse(response) : null;
                }

                @Override
                public void onError(Exception e) {
                    if (callback != null) callback.onError(e);
                }

                @Override
                public void onResponse(T response) {
                    // The response is recorded before delegating, so it is in the list even if the
                    // per-request callback throws.
                    responses.add(response);
                    if (callback != null) callback.onResponse(response);
                }

                @Override
                public void onAfter(RequestInfo requestInfo, Object res) {
                    if (callback != null) callback.onAfter(requestInfo, res);
                    // decrementAndGet is atomic, so only one onAfter sees zero and onSuccess runs
                    // once even when requests finish concurrently.
                    if (left.decrementAndGet() == 0 && multiCallback != null) {
                        multiCallback.onSuccess(info, responses);
                    }
                }
            }, null);
        }
        return this;
    }
}
