/*
 * Consumer for the list of BaseResult replies from the process submission. It hides the loading
 * indicator, then shows the first failure message if any reply failed. If all replies succeed, it
 * shows the first reply's message, resets the craft flags, closes both dialogs and finishes the
 * activity with RESULT_OK.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.app.Activity;

import app.crypto.CipherUtil;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.BaseResult;

import dialog.ConfirmDialog;

import java.util.List;

public final class MakeProcessSubmitConsumer implements io.reactivex.functions.Consumer {
    public final MakeProcessInDriverInput activity;
    public final DialogBuilder dialog;
    public final ConfirmDialog loadingDialog;

    public MakeProcessSubmitConsumer(MakeProcessInDriverInput activity, DialogBuilder dialog, ConfirmDialog loadingDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void accept(Object o) throws Exception {
        List<BaseResult> r = (List<BaseResult>) o;
        activity.dismissLoading(CipherUtil.decodeXorUtf8(new byte[0]));

        // The first failed reply stops processing, so both dialogs stay open and the activity
        // remains on screen.
        for (BaseResult entity : r) {
            if (!entity.result.isSuccess()) {
                activity.showMessage(entity.result.message);
                return;
            }
        }

        // Reads the first reply's message, so the list must hold at least one result.
        activity.showMessage(r.get(0).result.message);
        int flag = MakeProcessInDriverInput.DEFAULT_FLAG;
        activity.resetCraftFlags();
        dialog.dismissDialog();
        loadingDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
