package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import java.util.ArrayList;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import dialog.ConfirmDialog;

/**
 * Checks the send page before submitting it. A zero RealSend stops with a message. An empty driver
 * list asks for confirmation first, and a non-empty one goes straight to submitDrivers.
 */
public final class SendSubmitClickListener implements View.OnClickListener{
    public final SendSavePageImpl page;
    public SendSubmitClickListener(SendSavePageImpl page){
        this.page=page;
    }

    @Override
    public final void onClick(View v) {
        if(page.sendRecord.RealSend ==0){
            page.showMessage(2131953104);
            return;
        }
        ArrayList drivers = page.selectedDrivers;
        // Drivers are optional. With none selected the user must confirm, and the positive button
        // runs SendSaveConfirmListener for the page.
        if(StringUtils.isListEmpty(drivers)){
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(page);
            builder.setTitle(2131952083);
            builder.setMessage(2131952684);
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            builder.setPositiveText(2131953166);
            // The colour is read from the app-wide context, not from the page, so it does not
            // depend on the page's theme.
            builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(2131099745));
            builder.onPositive = new SendSaveConfirmListener(page);
            builder.onNegative = new DismissDialogListener();
            builder.show();
        }else  {
            page.submitDrivers( drivers);
        }
    }
}
