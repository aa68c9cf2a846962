/*
 * Click handler for the clear-submit page. It hides the soft keyboard, then either opens a
 * multi-craft dialog when the page already holds tasks, or requests the task crafts from the
 * server with a grouping callback.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.network.RequestMaster;

import craft.dialog.MultiCraftDialog;

public final class ClearSubmitClickListener implements View.OnClickListener {
    public final ClearSubmitListPage clearSubmitPage;

    public ClearSubmitClickListener(ClearSubmitListPage clearSubmitPage) {
        this.clearSubmitPage = clearSubmitPage;
    }

    @Override
    public void onClick(View view) {
        ClearSubmitListPage this$0 = clearSubmitPage;
        this$0.hideSoftInput();
        // When the task list is empty, the server request path runs instead of the dialog.
        if (!StringUtils.isListEmpty(this$0.mockTasks)) {
            new MultiCraftDialog(
                    new ClearSubmitDialogCallback(this), this$0.getResources().
                    getString(R.string.label_less_station)).
                    show(this$0.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getTaskCraft(new CraftInfoGroupingCallback(this$0), this$0);
        }
    }

    /**
     * Holds a back reference to the listener for the dialog and carries no behaviour of its own.
     */
    public final class ClearSubmitDialogCallback {
        public final ClearSubmitClickListener owner;

        public ClearSubmitDialogCallback(ClearSubmitClickListener clearSubmitClickListener) {
            this.owner = clearSubmitClickListener;
        }
    }
}
