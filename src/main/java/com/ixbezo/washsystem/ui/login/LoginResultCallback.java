/*
 * Handles the response of a request made from LoginPage, read as BaseResult. A successful result
 * continues with page.requestLogin(). A failed result opens a confirm dialog pointing to
 * configuration: confirm opens OpenLinkDialogListener's link, and cancel only dismisses. Network
 * exceptions are turned into localized messages shown on the page.
 */
package com.ixbezo.washsystem.ui.login;

import com.ixbezo.washsystem.entity.BaseResult;

import java.net.ConnectException;
import java.net.UnknownHostException;

import callback.ResponseCallback;
import app.core.AppUpdater;
import dialog.ConfirmDialog;

public final class LoginResultCallback extends ResponseCallback {
    public final LoginPage page;

    public LoginResultCallback(LoginPage page) {
        // onSuccess casts its data to BaseResult, matching the class passed here.
        super(BaseResult.class);
        this.page = page;
    }

    @Override
    public void onSuccess(Object data) {
        boolean isSuccess = ((BaseResult) data).result.isSuccess();
        if (isSuccess) {
            page.requestLogin();
        } else {
            ConfirmDialog.ConfirmDialogBuilder dialog =
                new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
            // The title and the orange color are read through AppUpdater's context, not the page.
            String title = AppUpdater.getContext()
                .getString(com.ixbezo.washsystem.R.string.hint);
            dialog.title = title;
            dialog.setMessage(com.ixbezo.washsystem.R.string.goto_configure_hint);
            dialog.setPositiveText(com.ixbezo.washsystem.R.string.confirm);
            dialog.setNegativeText(com.ixbezo.washsystem.R.string.cancel);
            int color = AppUpdater.getContext().getResources()
                .getColor(com.ixbezo.washsystem.R.color.orange);
            dialog.setPositiveColor(color);
            // The listener gets this callback so it can reach page and start an activity from it.
            dialog.onPositive = new OpenLinkDialogListener(this);
            dialog.onNegative = new DismissDialogListener();
            dialog.show();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (exception instanceof ConnectException) {
            int id = com.ixbezo.washsystem.R.string.network_error;
            page.showMessage(page.getString(id));
        } else if (exception instanceof UnknownHostException) {
            // An UnknownHostException can come from having no connection at all, so connectivity
            // decides between the offline message and the generic network error.
            boolean networkAvailable = LoginPage.isNetworkAvailable(page.getcontext());
            if (!networkAvailable) {
                int id2 = com.ixbezo.washsystem.R.string.net_offline;
                page.showMessage(page.getString(id2));
            } else {
                int id3 = com.ixbezo.washsystem.R.string.network_error;
                page.showMessage(page.getString(id3));
            }
        } else {
            // Any other exception shows its raw message text.
            String exceptionMessage = exception.getMessage();
            page.showMessage(exceptionMessage);
        }
    }
}
