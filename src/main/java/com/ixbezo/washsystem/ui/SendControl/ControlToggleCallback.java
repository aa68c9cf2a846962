/*
 * Handles a confirmed toggle of a task's control flag. It fills the request with the task number
 * and the flipped flag. On success it flips the flag locally, clears the input and dismisses the
 * dialog that started it.
 */
package com.ixbezo.washsystem.ui.SendControl;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.ui.ResultCallback;

import app.crypto.CipherUtil;

import dialog.ConfirmDialog;

import java.util.HashMap;

public final class ControlToggleCallback implements ResultCallback<BaseResult> {
    public final SendControlFragmentImpl fragment;
    public final ConfirmDialog dialog;

    public ControlToggleCallback(SendControlFragmentImpl fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onMapLoaded(HashMap map) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.taskInfo.getTaskNo());
        // Sends the opposite of the current flag: 0 becomes 1, and any non-zero value becomes 0.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), fragment.taskInfo.controlFlag(false) == 0 ? 1 : 0);
    }

    @Override
    public void onResultReceived(BaseResult result) {
        fragment.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            TaskInfo taskInfo = fragment.taskInfo;
            // The local flip matches what was sent. It goes through a local reference because
            // resetViews then sets the fragment's field to null.
            taskInfo.setControlFlag(false, taskInfo.controlFlag(false) == 0 ? 1 : 0);
            fragment.taskNoInput.setText("");
            fragment.resetViews();
            dialog.dismiss();
        }
    }
}
