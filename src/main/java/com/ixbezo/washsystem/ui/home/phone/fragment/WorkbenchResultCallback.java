/*
 * Handles the reply to a workbench request. A successful BaseResult lets the tab start its print
 * request. Otherwise a confirm dialog appears, with OpenSettingsListener on its positive button
 * and DismissDialogListener on its negative one.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import dialog.ConfirmDialog;
import app.core.AppUpdater;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;

public final class WorkbenchResultCallback extends ResponseCallback {
    public final WorkbenchFragmentTab tab;

    public WorkbenchResultCallback(WorkbenchFragmentTab tab) {
        // The class passed to the superclass matches the cast made in onSuccess.
        super(BaseResult.class);
        this.tab = tab;
    }

    @Override
    public void onSuccess(Object response) {
        if (((BaseResult) response).result.isSuccess()) {
            tab.startPrintRequest();
        } else {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(tab.getcontext());
            builder.title = AppUpdater.getContext().getString(2131952707);
            builder.setMessage(2131952963);
            builder.setNegativeText(2131951879);
            builder.setPositiveText(2131953183);
            builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(2131099745));
            // The listener receives this callback so it can reach the tab through its parent
            // field.
            builder.onPositive = new OpenSettingsListener(this);
            builder.onNegative = new DismissDialogListener();
            builder.show();
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
