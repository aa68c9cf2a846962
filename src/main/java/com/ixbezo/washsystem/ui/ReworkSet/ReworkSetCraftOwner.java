/*
 * Immutable holder of one ReworkSetActivity reference, set once at construction.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

public final class ReworkSetCraftOwner {
    public final ReworkSetActivity activity;

    public ReworkSetCraftOwner(ReworkSetActivity activity) {
        this.activity = activity;
    }
}
