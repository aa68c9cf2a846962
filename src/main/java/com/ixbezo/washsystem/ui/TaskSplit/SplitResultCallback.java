/*
 * Carries the state for one split request. It fills the request parameters from the task number,
 * the confirmed split count and the quantity field, then handles the server's reply. The message
 * is shown in every case. On success it closes the confirm dialog and finishes the host activity.
 */
package com.ixbezo.washsystem.ui.TaskSplit;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import dialog.ConfirmDialog;

import java.util.HashMap;

/**
 * 拆分结果回调处理
 */
public final class SplitResultCallback implements ResultCallback<BaseResult> {
    public final TaskSplitFragment fragment;
    /**
     * Holds the text captured when submit was pressed, so later edits to the field do not change
     * what is sent.
     */
    public final String splitCount;
    public final ConfirmDialog dialog;

    public SplitResultCallback(TaskSplitFragment fragment, String splitCount, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.splitCount = splitCount;
        this.dialog = dialog;
    }

    @Override
    public final void onMapLoaded(HashMap data) {
        // Requires a task loaded by an earlier query.
        data.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.taskInfo.getTaskNo());
        data.put(CipherUtil.decodeXorUtf8(new byte[]{}), splitCount);
        // The quantity field's trimmed text is added under its own key.
        ViewHelper.putTrimmedText(fragment.quantityInput, data, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public final void onResultReceived(BaseResult data) {
        fragment.showMessage(data.result.message);
        // On failure the dialog stays open, so the user can retry or cancel.
        if (data.result.isSuccess()) {
            dialog.dismiss();
            fragment.getHostActivity().finish();
        }
    }

}
