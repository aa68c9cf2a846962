/*
 * Handles a click on a row. When the adapter has an owner and the row was bound as enabled, it
 * opens a confirmation dialog that must be answered. The owner's fragment supplies the host
 * activity for the dialog. The positive button hands the owner and this row's model to
 * IxdeNixConfirmListener, and the negative button only cancels.
 */
package app.ixdenix.listeners;

import android.app.Activity;
import android.view.View;

import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;
import com.ixbezo.washsystem.ui.CancelDialogListener;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixConfirmListener;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.IxdeNix.adapter.IxdeNixAdapter;

import app.crypto.CipherUtil;

import dialog.ConfirmDialog;

public final class IxdeNixItemClickListener implements View.OnClickListener {
    public final IxdeNixAdapter adapter;
    public final IxdeNixModel model;
    public final boolean enabled;

    public IxdeNixItemClickListener(IxdeNixAdapter adapter, boolean enabled, IxdeNixModel model) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        IxdeNixFragment.IxdeNixOwner clickListener = adapter.clickListener;
        // If no owner is attached or the row is disabled, the click has no effect.
        if (clickListener != null && enabled) {
            int keyId = model.keyId;
            String content = CipherUtil.decodeXorUtf8(new byte[]{});
            int status = IxdeNixFragment.status;
            Activity activity = clickListener.fragment.hostActivity;
            // The dialog is built on the owner fragment's host activity, not on the clicked view's
            // context.
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity);
            builder.setTitle(2131952083);
            builder.message = content;
            // Disabling back-press and outside-touch dismissal leaves the two buttons as the only
            // way to close the dialog.
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setPositiveText(2131953183);
            builder.setNegativeText(2131951879);
            builder.onNegative = new CancelDialogListener();
            // The model captured at bind time decides which row the confirmation acts on.
            builder.onPositive = new IxdeNixConfirmListener(clickListener, model);
            builder.show();
        }
    }
}
