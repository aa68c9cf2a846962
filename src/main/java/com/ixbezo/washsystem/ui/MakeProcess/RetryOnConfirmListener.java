/*
 * Positive-button action of the failure dialog built by TaskCraftLoadCallback: it closes the
 * dialog and calls loadTaskCraftInfo again with the same TaskCraftInfo and task number, which
 * builds a fresh callback.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import androidx.annotation.NonNull;

import dialog.ConfirmDialog;

/**
 * 重试监听器
 */
public final class RetryOnConfirmListener implements ConfirmDialog.ConfirmDialogListener
{
    public final TaskCraftLoadCallback callback;

    public RetryOnConfirmListener(TaskCraftLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        dialog.dismiss();
        callback.activity.loadTaskCraftInfo(callback.taskInfo, callback.keyword);
    }
}
