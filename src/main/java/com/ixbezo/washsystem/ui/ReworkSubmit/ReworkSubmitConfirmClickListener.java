/*
 * Confirm action of a dialog about one rework record. It sends a secure request carrying the
 * record's ID and task number, tied to the fragment's lifecycle, lets ReplyTaskCallback handle the
 * reply, and then closes the dialog.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import androidx.annotation.NonNull;

import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.request.HttpRequest;

import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;

public final class ReworkSubmitConfirmClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final ReworkSubmitSearchFragment fragment;
    public final ReworkSubmitSearchByClientNoModel employee;

    public ReworkSubmitConfirmClickListener(ReworkSubmitSearchFragment fragment, ReworkSubmitSearchByClientNoModel employee) {
        this.fragment = fragment;
        this.employee = employee;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        int index = ReworkSubmitSearchFragment.DEFAULT_INDEX;
        ReworkSubmitSearchFragment fragment = this.fragment;
        HttpRequest req = HttpRequest.newSecure();
        req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        req.bindLifecycle(fragment);
        req.putParamRaw(employee.ID, CipherUtil.decodeXorUtf8(new byte[]{}));
        androidx.appcompat.graphics.drawable.a_2.d(req, CipherUtil.decodeXorUtf8(new byte[]{}), employee.taskNo, req)
                .requestWithLoading(new ReplyTaskCallback(fragment), fragment, null);

        // The dialog closes right after the request is issued, without waiting for the reply;
        // ReplyTaskCallback handles the outcome.
        dialog.dismiss();
    }
}
