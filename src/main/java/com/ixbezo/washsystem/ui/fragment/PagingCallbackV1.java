/*
 * Connects HeaderedListHelper loads to ManufactureQueryNewTimeControlV1. Each onLoad sends an
 * uncached request with the fragment's key, parsed as WorkFlowListTypeV1, and a fresh
 * DataCallbackV1 handles the result.
 */
package com.ixbezo.washsystem.ui.fragment;

import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;

public final class PagingCallbackV1 implements ListCallback {
    public final ManufactureQueryNewTimeControlV1 control;

    public PagingCallbackV1(ManufactureQueryNewTimeControlV1 c) {
        this.control = c;
    }

    /**
     * No state of its own to reset.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onLoad(boolean isRefresh, HeaderedListHelper helper) {
        String name = control.cxQueryText.getText().toString();
        control.requestTypedObjectNoCache(isRefresh, new WorkFlowListTypeV1().getType(), control.getRequestKey(),
                new DataCallbackV1(this, helper));
    }
}
