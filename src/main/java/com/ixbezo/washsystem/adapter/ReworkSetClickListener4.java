/*
 * Handles a click on one craft row of a rework set by opening confirm dialogs for removing that
 * craft. Nothing happens unless the parent adapter has an action callback and the row allows
 * management or operation. A cancelable craft gets a delete prompt whose positive button runs
 * ReworkSetCraftDeleteConfirm. A not-yet-submitted craft gets a prompt whose positive button runs
 * CraftRemoveConfirm. The IDs, set and callback they need are all captured at click time.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;

import androidx.appcompat.graphics.drawable.a_2;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

public final class ReworkSetClickListener4 implements View.OnClickListener {
    public final ReworkSetCraftAdapter2 owner;

    public final boolean canManage;

    public final boolean canOperate;

    public final ReworkSetCraft craft;

    public ReworkSetClickListener4(ReworkSetCraftAdapter2 owner, boolean canManage, boolean canOperate, ReworkSetCraft craft) {
        this.owner = owner;
        this.canManage = canManage;
        this.canOperate = canOperate;
        this.craft = craft;
    }

    @Override
    public final void onClick(View v) {
        // The callback is read at click time through owner.parentAdapter, so one assigned after
        // the row was bound still counts. With none set, the click is ignored.
        com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActionCallback ownerReworkSet = owner.parentAdapter.actionCallback;
        if (ownerReworkSet == null) return;
        // Either flag is enough. With both false, no dialog is built.
        if ((canManage || canOperate)) {
            // The set is used without a null check, so parent.get() must return the craft's
            // ReworkSet when the row is clicked.
            ReworkSet set = craft.parent.get();
            boolean notSubmitted = craft.notSubmited();
            boolean cancelable = craft.cancelable();
            String taskNo = set.taskNo;
            String reID = set.reID;
            int ID = craft.ID;
            // The callback's fragment field is assigned to a Context, which provides the strings
            // and hosts the dialogs.
            Context context = ownerReworkSet.fragment;
            // This check and the notSubmitted one below are independent, so a craft that is both
            // cancelable and not submitted has both dialogs shown.
            if (cancelable) {
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.delete_craft))
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craft.craftName);
                String msg = a_2.g(new byte[]{69}, builder);
                ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setTitle(R.string.shanchuma).setMessage(msg).setPositiveText(R.string.yesma).setNegativeText(R.string.ruguodenzz);
                // With back-press and outside-touch dismissal both turned off, the dialog can only
                // end through one of its two buttons.
                dialogBuilder.cancelable = false;
                dialogBuilder.canceledOnTouchOutside = false;
                dialogBuilder.onNegative = new com.ixbezo.washsystem.ui.ReworkSet.DismissOnlyConfirmListener();
                // The delete confirm receives the callback, the craft and the ID, reID and taskNo
                // captured above.
                dialogBuilder.onPositive = new com.ixbezo.washsystem.ui.ReworkSet.ReworkSetCraftDeleteConfirm(ownerReworkSet, craft, ID,  reID,
                                                taskNo);
                dialogBuilder.show();
            }
            if (notSubmitted) {
                // Same dialog shape as above, but with the delete_craft2 prompt and different
                // button listeners.
                StringBuilder builder = new StringBuilder().append(context.getString(R.string.delete_craft2))
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(craft.craftName);
                String msg = a_2.g(new byte[]{69}, builder);
                ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setTitle(R.string.shanchuma).setMessage(msg).setPositiveText(R.string.yesma).setNegativeText(R.string.ruguodenzz);
                // Back-press and outside touches again cannot close this dialog.
                dialogBuilder.cancelable = false;
                dialogBuilder.canceledOnTouchOutside = false;
                dialogBuilder.onNegative = new com.ixbezo.washsystem.ui.ReworkSet.CloseOnlyConfirmListener();
                // Unlike the delete confirm, this one also receives the parent ReworkSet itself.
                dialogBuilder.onPositive = new com.ixbezo.washsystem.ui.ReworkSet.CraftRemoveConfirm(ownerReworkSet, set, craft,
                                                        ID,
                                                reID, taskNo);
                dialogBuilder.show();
            }
        }


    }
}
