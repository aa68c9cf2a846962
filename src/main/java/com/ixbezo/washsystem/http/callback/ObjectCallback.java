/*
 * Receives either a parsed result or a Throwable; RequestInfo.execRawResult forwards to it when a
 * callback is set.
 */
package com.ixbezo.washsystem.http.callback;

public interface ObjectCallback<T> {
    void onResult(T t);
    void onError(Throwable e);
}
