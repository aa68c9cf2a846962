package com.ixbezo.washsystem.ui.guntestt;

import android.app.Activity;

import com.ixbezo.washsystem.ui.Refreshable;

public final class ReloadAfterSuccessCallback implements Refreshable {
    public final ScannerPageReloadState parent;

    public ReloadAfterSuccessCallback(ScannerPageReloadState parent) {
        this.parent = parent;
    }

    @Override
    public final void onRefresh() {
        parent.outerHolder.page.setResult(Activity.RESULT_OK);
        parent.outerHolder.page.pieceCode = "";
        parent.outerHolder.page.requestSubmit(parent.task.taskNo, "", true);
    }
}
