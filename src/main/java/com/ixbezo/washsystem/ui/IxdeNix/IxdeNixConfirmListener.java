/*
 * Confirm button of an IxdeNix row's dialog. It closes the dialog, then sends one request through
 * the fragment carrying the row's keyId. On success it reloads the list with loadData(false).
 */
package com.ixbezo.washsystem.ui.IxdeNix;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ixdenix.IxdeNixModel;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;

import java.util.HashMap;

public final class IxdeNixConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final IxdeNixFragment.IxdeNixOwner owner;
    public final IxdeNixModel model;

    public IxdeNixConfirmListener(IxdeNixFragment.IxdeNixOwner owner, IxdeNixModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog dialog) {
        // The dialog is dismissed before the request goes out, so it is closed whatever the
        // outcome.
        dialog.dismiss();
        IxdeNixFragment fragment = owner.fragment;
        fragment.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback<BaseResult>() {
            @Override
            public void fillParams(HashMap params) {
                // keyId is sent as a string, as in the fragment's other requests.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(model.keyId));
            }

            @Override
            public void onSuccess(BaseResult result) {
                // false is passed through to loadData's showLoading argument for this reload.
                fragment.loadData(false);
            }
        });
    }
}
