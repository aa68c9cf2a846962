package com.ixbezo.washsystem.callback;

/** Told before and after a row's state is changed by a click. */
public interface EditCallback {
    void bofore();

    void after();
}
