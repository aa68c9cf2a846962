/*
 * Receives a request's outcome: a string body on success, a NetException on failure, and a finish
 * signal.
 */
package net;

public interface NetCallback {
    void onResponse(String data);

    void onError(NetException e);

    void onFinish();
}
