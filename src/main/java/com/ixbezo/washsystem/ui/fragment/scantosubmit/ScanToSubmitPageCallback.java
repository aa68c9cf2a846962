/*
 * Connects the adapter's selection-change callback to the scan-to-submit page, so selection
 * changes reported by ScanToAdapter make the page call updateButtons.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import com.ixbezo.washsystem.ui.fragment.scantosubmit.adapter.ScanToAdapter;

/**
 * 选择状态变化回调，转发给页面刷新按钮。
 */
public final class ScanToSubmitPageCallback implements ScanToAdapter.SelectionChangeListener {
    public final ScanToSumbitPageInPublicSubmit page;

    public ScanToSubmitPageCallback(ScanToSumbitPageInPublicSubmit page) {
        this.page = page;
    }

    @Override
    public final void onSelectionChanged() {
        page.updateButtons();
    }
}
