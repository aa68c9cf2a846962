/*
 * Refresh action run after a successful operation on the scan-to-submit page. It marks the
 * activity result as OK for the caller, then reloads craft data for the stored task number.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.app.Activity;

import com.ixbezo.washsystem.ui.Refreshable;

/**
 * 设置返回结果并重新加载工序数据。
 */
public final class ScanToSubmitResultCallback implements Refreshable {
    public final ScanToSumbitPageInPublicSubmit page;
    public final String taskNo;

    public ScanToSubmitResultCallback(ScanToSumbitPageInPublicSubmit page, String taskNo) {
        this.page = page;
        this.taskNo = taskNo;
    }

    @Override
    public final void refresh() {
        page.setResult(Activity.RESULT_OK);
        // The remembered code is cleared before reloading, so the reload starts without the
        // previous scan.
        page.lastCode = "";
        page.loadCraftData(taskNo, "", true);
    }
}
