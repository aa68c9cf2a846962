/*
 * Builds the parameters for an approve or submit request and handles its reply. The item-level
 * parameters come from the first selected entry's parent item; the entries themselves go in as one
 * joined value, along with a flag chosen by approve. On success it closes the confirmation dialog,
 * leaves selection mode and reloads the main list.
 */
package com.ixbezo.washsystem.ui.EveryDayDone;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItem;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;
import com.ixbezo.washsystem.ui.ResultCallback;

import java.util.HashMap;

import dialog.ActionDialog;

public final class SubmitCallback implements ResultCallback<BaseResult> {
    public final SubmitClickListener parent;
    public final ActionDialog dialog;

    public SubmitCallback(SubmitClickListener parent, ActionDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onMapLoaded(HashMap params) {
        // All selected entries come from the single list currently shown, so the first entry's
        // parent stands in for all of them; the list is non-empty because submitSelected returns
        // early when it is empty.
        EveryDayDoneItemSub sub = parent.items.get(0);
        EveryDayDoneItem header =  sub.parent.get();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), header.CraftID);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), header.empID);
        // Joins one field of every selected entry into a single string.
        String joined = StringUtils.joinFieldValues(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), this.parent.items);

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), joined);
        boolean approve = this.parent.approve;
        String flag = (approve ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), flag);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        // The server message is shown for both outcomes; the dialog stays open after a failure so
        // the user can retry or cancel.
        this.parent.owner.showMessage(result.result.message);
        if (result.result.isSuccess()) {
            this.dialog.dismiss();
            parent.owner.selectMode = false;
            this.parent.owner.updateButtonVisibility();
            // The reload replaces every entry, so chooseMode values set during selection mode do
            // not carry over.
            this.parent.owner.pager.refresh();
        }
    }
}
