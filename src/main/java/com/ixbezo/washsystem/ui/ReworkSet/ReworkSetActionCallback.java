/*
 * Immutable holder giving its users one fixed ReworkSetFragment reference.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

public final class ReworkSetActionCallback {
    public final ReworkSetFragment fragment;

    public ReworkSetActionCallback(ReworkSetFragment fragment) {
        this.fragment = fragment;
    }
}
