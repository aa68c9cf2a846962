/*
 * Connects HeaderedListHelper load events to ManufactureQueryNewTimeControl. Each onLoad sends an
 * uncached request under the fragment's request key, parsed as WorkFlowListType, and a new
 * DataCallback handles the result.
 */
package com.ixbezo.washsystem.ui.fragment;

import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;

public final class PagingCallback implements ListCallback {
    public final ManufactureQueryNewTimeControl control;

    public PagingCallback(ManufactureQueryNewTimeControl c) {
        this.control = c;
    }

    /**
     * Nothing to clear here; paging state lives in the helper.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onLoad(boolean isRefresh, HeaderedListHelper helper) {
        String name = control.cxQueryText.getText().toString();
        control.requestTypedObjectNoCache(isRefresh, new WorkFlowListType().getType(), control.getRequestKey(),
                new DataCallback(this, helper));
    }
}
