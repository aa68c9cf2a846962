package com.ixbezo.washsystem.ui;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.BaseResult;
import dialog.ActionDialog;

import java.util.HashMap;

public final class CashResultCallback implements ResultCallback<BaseResult> {

    public CashResultCallback(CashConfirmListener cashconfirmlistener, ActionDialog actiondialog) {
        parent = cashconfirmlistener;
        dialog = actiondialog;
    }

    @Override
    public final void onMapLoaded(HashMap hashmap) {
        String s = CipherUtil.decodeXorUtf8(new byte[]{});
        String s1 = "";
        CashConfirmListener cashconfirmlistener = parent;
        if (!TextUtils.isEmpty(cashconfirmlistener.owner.record.cashGuid))
            s1 = cashconfirmlistener.owner.record.cashGuid;
        hashmap.put(s, s1);
    }

    @Override
    public final void onResultReceived(BaseResult result) {
        String s = null;
        CashConfirmListener cashconfirmlistener = parent;
        s = result.result.message;
        cashconfirmlistener.owner.outer.page.showMessage(s);
        if(result.result.isSuccess())
        {
            dialog.dismiss();
            PersonCashStatementPage personcashstatementpage = cashconfirmlistener.owner.outer.page;
            personcashstatementpage.presenter.reload();
        }
    }

    public final ActionDialog dialog;
    public final CashConfirmListener parent;
}
