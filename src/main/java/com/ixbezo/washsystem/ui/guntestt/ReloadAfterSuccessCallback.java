/*
 * Interaction callback for a ScannerPage task. On success it marks the activity result OK, clears
 * the page's piece code and requests the same task number again with an empty second argument and
 * true; on failure it does nothing.
 */
package com.ixbezo.washsystem.ui.guntestt;

import android.app.Activity;
import com.ixbezo.washsystem.entity.TaskEntity;

import com.ixbezo.washsystem.ui.UIInteractCallback;

public final class ReloadAfterSuccessCallback implements UIInteractCallback {
    public final ScannerPage page;
    public final TaskEntity task;

    public ReloadAfterSuccessCallback(ScannerPage page, TaskEntity task) {
        this.page = page;
        this.task = task;
    }

    @Override
    public final void fail() {
    }

    @Override
    public final void success() {
        page.setResult(Activity.RESULT_OK);
        // pieceCode is reset before requestSubmit runs, so the new request starts without the
        // previously scanned piece.
        page.pieceCode = "";
        page.requestSubmit(task.taskNo, "", true);
    }
}
