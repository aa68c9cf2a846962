/*
 * Handles a tap on a craft's delete button. For an unsubmitted craft, the parent adapter's
 * craftClick callback takes the tap when it is set. Otherwise, if a craftListener is present, a
 * confirmation dialog is built in the listener's activity, naming the craft. Confirming hands the
 * craft, its ID, the set's reID and taskNo to DeleteCraftConfirmListener. Submitted crafts cause
 * no action.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraft;
import com.ixbezo.washsystem.ui.ReworkSet.DeleteCraftConfirmListener;
import com.ixbezo.washsystem.ui.ReworkSet.DialogCancelListener;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetCraftOwner;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

public final class ReworkSetCraftClickListener implements View.OnClickListener {
    public final ReworkSetCraftAdapter craftAdapter;
    /**
     * Value captured at bind time.
     */
    public final boolean notSubmitted;
    public final ReworkSetCraft craft;

    public ReworkSetCraftClickListener(ReworkSetCraftAdapter craftAdapter, boolean notSubmitted, ReworkSetCraft craft) {
        this.craftAdapter = craftAdapter;
        this.notSubmitted = notSubmitted;
        this.craft = craft;
    }

    @Override
    public void onClick(View v) {
        ReworkSetCraftAdapter adapter = craftAdapter;
        ReworkSetCraftOwner listener = adapter.adapter.craftListener;
        // craftClick takes precedence: when set, the dialog path is skipped entirely.
        if (notSubmitted && adapter.adapter.craftClick != null) {
            adapter.adapter.craftClick.onXClick(adapter.reworkSet, craft);
            return;
        }
        if (listener != null) {
            if (notSubmitted) {
                String reworkNo = adapter.reworkSet.taskNo;
                String SCID = adapter.reworkSet.reID;
                String craftName = craft.craftName;
                int craftID = craft.ID;
                // The message starts from a string resource followed by a decoded string and the
                // craft name.
                StringBuilder sb = new StringBuilder();
                // the listener is owned by the activity, which hosts the confirmation dialog
                ReworkSetActivity activity = listener.activity;
                String message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69},
                        sb.append(activity.getString(2131952162)).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(craftName));

                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity.getcontext());
                builder.setTitle(2131952083);
                builder.message = message;
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.setPositiveText(2131953183);
                builder.setNegativeText(2131951879);
                builder.onNegative = new DialogCancelListener();
                // Receives values read before the dialog opens, so it uses the ids as they were at
                // tap time.
                builder.onPositive = new DeleteCraftConfirmListener(listener, adapter.reworkSet, craft, craftID, SCID, reworkNo);
                builder.show();
            }
        }
    }
}
