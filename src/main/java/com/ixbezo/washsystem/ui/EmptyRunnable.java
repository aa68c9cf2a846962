/*
 * Runnable whose run does nothing, for calls that need a task but no action.
 */
package com.ixbezo.washsystem.ui;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
