/*
 * Checks a BaseResult response on QuatatiaPage before tag info is submitted. A successful result
 * calls submitTagInfo. Any other result shows a confirm dialog whose positive button opens a URI
 * through OpenUrlDialogListener and whose negative button only dismisses. onError turns connection
 * and unknown-host failures into localised messages and shows any other exception's own message.
 */
package com.ixbezo.washsystem.ui.home;

import app.core.AppUpdater;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import dialog.ConfirmDialog;

import java.net.ConnectException;
import java.net.UnknownHostException;

import callback.ResponseCallback;

public final class LoginCheckCallback extends ResponseCallback {
    public final QuatatiaPage page;
    public LoginCheckCallback(QuatatiaPage page) {
        super(BaseResult.class);
        this.page = page;
    }
    @Override
    public final void onError(Exception e) {
        // A refused or failed connection always gets the generic connect_exception text.
        if(e instanceof ConnectException){
            page.showMessage(page.getString(R.string.connect_exception));
        } else if (e instanceof UnknownHostException) {
            // For an unknown host, the network check chooses noWifi when no network is available
            // and the generic connection message otherwise.
            if(!BaseLoadingEnjectActivity.isNetworkAvailable(page.getcontext())){
                page.showMessage(page.getString(R.string.noWifi));
            }else{
                page.showMessage(page.getString(R.string.connect_exception));
            }
        }
        else{
            // Other exceptions show getMessage as is, which can be null for exceptions built
            // without a message.
            page.showMessage(e.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResult taskBase = (BaseResult) o;
        if(taskBase.result.isSuccess()){
            page.submitTagInfo();
        }else{
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page.getcontext());
            // The title field is set directly here, and setTitle is then called with
            // setupHttpUrl2; which title appears depends on ConfirmDialogBuilder.
            builder.title = AppUpdater.getContext().getString(R.string.defaultHttpUrlTips);
            builder.setMessage(R.string.defaultHttpUrl2);
            builder.setTitle(R.string.setupHttpUrl2);
            builder.setNegativeText(R.string.cancel);
            builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(R.color.google));
            // OpenUrlDialogListener keeps this callback so it can start the activity from the
            // page.
            builder.onPositive = new OpenUrlDialogListener(this);
            builder.onNegative = new DismissDialogListener();
            builder.show();
        }

    }
}
