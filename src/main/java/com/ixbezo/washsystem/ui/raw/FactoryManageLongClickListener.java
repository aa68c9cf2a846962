/*
 * Long-press handler for the factory management page that shows an ActionDialog of fixed options
 * only while page.reloadPending is set, then clears that flag.
 */
package com.ixbezo.washsystem.ui.raw;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import ui.spinner.SpinnerActionCallback;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public final class FactoryManageLongClickListener implements View.OnLongClickListener {

    public final FactoryManagePage page;

    public FactoryManageLongClickListener(FactoryManagePage page) {
        this.page = page;
    }

    @Override
    public final boolean onLongClick(View v) {

        // When no reload is pending, returning false lets the view's normal long-click handling
        // continue.
        if (page.reloadPending) {
            // A menu of the listed options; each one runs the same action (SpinnerActionCallback kind 4).
            ActionDialog.ActionDialogBuilder confirmBuilder = new ActionDialog.ActionDialogBuilder(page);
            confirmBuilder.title = CipherUtil.decodeXorUtf8(new byte[]{});
            String[] tags = {};
            ArrayList<String> tagsList = new ArrayList<>();
            Collections.addAll(
                    tagsList,
                    tags );
            SpinnerActionCallback callback = new SpinnerActionCallback(page, 4);
            for (String tag : tagsList) {
                confirmBuilder.addAction(tag, ActionDialog.PROP_POSITIVE, callback);
            }
            confirmBuilder.create().show();
            // Clearing the flag makes later long presses return false until the page sets it
            // again; returning true marks this press as consumed.
            page.reloadPending=false;
            return true;
        }
        return false;

    }

}
