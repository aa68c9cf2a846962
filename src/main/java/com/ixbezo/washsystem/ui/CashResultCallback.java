/*
 * Sends a cash record's guid with a request and handles the reply. onMapLoaded adds the guid to
 * the request map. onResultReceived shows the returned message and, on success, closes the action
 * dialog and refreshes the page's cash list.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import dialog.ActionDialog;

import java.util.HashMap;

public final class CashResultCallback implements ResultCallback<BaseResult> {

    public CashResultCallback(CashListPage page, CashItem record, ActionDialog actiondialog) {
        this.page = page;
        this.record = record;
        dialog = actiondialog;
    }

    @Override
    public final void onMapLoaded(HashMap hashmap) {
        String s = CipherUtil.decodeXorUtf8(new byte[]{});
        String s1 = "";
        // A null or empty cashGuid is sent as an empty string, so the key is present in the map
        // either way.
        if (!TextUtils.isEmpty(record.cashGuid))
            s1 = record.cashGuid;
        hashmap.put(s, s1);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        String s = null;
        s = result.result.message;
        // The message is shown whether or not the result succeeded; only success closes the dialog
        // and reloads.
        page.showMessage(s);
        if(result.result.isSuccess())
        {
            dialog.dismiss();
            page.cashLoader.refresh();
        }
    }

    public final ActionDialog dialog;
    public final CashListPage page;
    public final CashItem record;
}
