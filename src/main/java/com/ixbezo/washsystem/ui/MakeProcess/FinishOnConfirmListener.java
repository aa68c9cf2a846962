/*
 * Negative-button action of the failure dialog built by TaskCraftLoadCallback: it closes the
 * dialog, then finishes the MakeProcess that started the load.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

/**
 * 结束监听器
 */
public final class FinishOnConfirmListener implements ConfirmDialog.ConfirmDialogListener
{
    public final TaskCraftLoadCallback callback;

    public FinishOnConfirmListener(TaskCraftLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
        callback.activity.finish();
    }
}
