/*
 * Confirm action of the submit dialog: it holds the fragment, the selected entries and the approve
 * flag, and starts the request when clicked. SubmitCallback reads these fields to build the
 * parameters and keeps the dialog so it can close it on success.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import com.qmuiteam.qmui.widget.dialog.ActionDialogAction;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import dialog.ActionDialog;

public final class SubmitClickListener implements ActionDialogAction.ActionListener {
    public final EveryDayDoneManage owner;
    public final ArrayList<EveryDayDoneItemSub> items;
    public final boolean approve;

    public SubmitClickListener(EveryDayDoneManage owner, ArrayList<EveryDayDoneItemSub> items, boolean approve) {
        this.owner = owner;
        this.items = items;
        this.approve = approve;
    }

    @Override
    public final void onClick(ActionDialog dialog) {
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        SubmitCallback callback = new SubmitCallback(this, dialog);
        // The dialog is not closed here; SubmitCallback dismisses it only after a successful
        // reply.
        owner.requestObjectShowingMessage(true, method, callback);
    }
}
