package com.ixbezo.washsystem.net.callback;

import com.ixbezo.washsystem.entity.MultiRequestInfo;

/**
 * Hooks of a MultiRequestInfo run (MultiRequestTask.execute): onStart before the first request is
 * sent, onSuccess once every request has finished, with the list of the responses received.
 */
public class MultiRequestCallback {

    public void onStart(MultiRequestInfo multi) {
    }

    public void onSuccess(MultiRequestInfo multi, Object response) {
    }
}
