/*
 * Asks for confirmation before a delete on the detail screen filled by DetailLoadCallback. It
 * reads the record's keyId from the stored result and builds a warning dialog on the
 * ImageGridFragment's host activity with a red confirm button. Confirm hands keyId to
 * DelayedLoadCallback, and cancel only dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import dialog.ConfirmDialog;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final DetailLoadCallback fragment;
    public final BaseObjectDataResult result;

    public DeleteConfirmListener(DetailLoadCallback fragment, BaseObjectDataResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        DetailLoadCallback callback = this.fragment;
        // The result's data must be a NewWorkFlowEntity with non-null info, or this cast or field
        // read throws.
        int keyId = ((NewWorkFlowEntity) result.data).info.keyId;

        ImageGridFragment imageFragment = callback.fragment;
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(imageFragment.hostActivity);
        builder.title = imageFragment.getString(R.string.dialog_title_warm);
        builder.setMessage(R.string.refuse_delete_request);
        builder.setPositiveText(R.string.confirm);
        builder.setNegativeText(R.string.cancel);
        builder.setPositiveColor(imageFragment.getResources().getColor(R.color.red));
        // keyId is captured now, so confirm acts on the result that was passed when this listener
        // was built.
        builder.onPositive = new DelayedLoadCallback(imageFragment, keyId);
        builder.onNegative = new DismissDialogListener();
        builder.show();
    }
}
