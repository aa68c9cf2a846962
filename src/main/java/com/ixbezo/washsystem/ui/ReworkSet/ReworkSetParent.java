/*
 * Immutable pair of a ReworkSet and its ReworkSetCraftOwner; same shape as ReworkItemHolder, with
 * the set field named reworkSet.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

public final class ReworkSetParent {
    public final ReworkSetCraftOwner wrapper;
    public final ReworkSet reworkSet;

    public ReworkSetParent(ReworkSetCraftOwner wrapper, ReworkSet reworkSet) {
        this.wrapper = wrapper;
        this.reworkSet = reworkSet;
    }
}
