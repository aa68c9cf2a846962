/*
 * Forwards every selection change in the scan list adapter to the page, which then recalculates
 * which buttons are visible.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter.ScanToAdapter;

public final class ScanToAdapterCallback implements ScanToAdapter.SelectionChangeListener {
    public final ScanToSumbitPage page;

    public ScanToAdapterCallback(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onSelectionChanged() {
        page.updateButtonVisibility();
    }
}
