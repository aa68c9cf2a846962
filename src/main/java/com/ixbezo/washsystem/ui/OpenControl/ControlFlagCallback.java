/*
 * Sends a request to toggle the current task's control flag and handles the reply. It adds the
 * task number and the inverted flag to the request map. On success it flips the flag on the page's
 * task, clears the number field, resets the page and closes the confirm dialog.
 */
package com.ixbezo.washsystem.ui.OpenControl;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.ui.ResultCallback;

import dialog.ConfirmDialog;

import java.util.HashMap;

public class ControlFlagCallback implements ResultCallback<BaseResult> {

    /**
     * The page's confirm listener, used to reach the page's task, views and message display.
     */
    public final OpenControlFragmentImpl.ConfirmListener parent;
    /**
     * Closed only on success, so after a failure the dialog stays open and the user can retry.
     */
    public final ConfirmDialog mdialog;

    public ControlFlagCallback(OpenControlFragmentImpl.ConfirmListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.mdialog = dialog;
    }

    @Override
    public void onMapLoaded(HashMap map) {
        String field=CipherUtil.decodeXorUtf8(new byte[]{});
        map.put(field, parent.host.taskInfo.getTaskNo());
        // Sends the opposite of the current flag: 0 becomes 1, and any other value becomes 0.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), parent.host.taskInfo.controlFlag(true)==0?1:0);
    }

    @Override
    public void onResultReceived(BaseResult result) {

        // The server message is shown whether or not the request succeeded.
        parent.host.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            // The task is captured before resetViews sets the page's taskInfo to null.
            TaskInfo info = parent.host.taskInfo;
            // The local flag uses the same inversion as the request; it changes only after
            // success, so a failed call leaves it as it was.
            info.setControlFlag(true, info.controlFlag(true)==0?1:0);
            parent.host.numberInput.setText("");
            parent.host.resetViews();
            mdialog.dismiss();
        }

    }
}
