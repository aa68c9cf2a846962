/*
 * Immutable pair of a ReworkSet task and its ReworkSetCraftOwner, both fixed at construction and
 * publicly readable.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkItemHolder {
    public final ReworkSetCraftOwner wrapper;
    public final ReworkSet task;

    public ReworkItemHolder(ReworkSetCraftOwner wrapper, ReworkSet task) {
        this.wrapper = wrapper;
        this.task = task;
    }
}
