package com.ixbezo.washsystem.ui;

/**
 * Outcome callback with no payload, for callers that only need to know success or failure.
 */
public interface UIInteractCallback
{
    void success();
    void fail();
}
