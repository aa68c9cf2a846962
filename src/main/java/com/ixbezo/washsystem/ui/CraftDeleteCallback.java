/*
 * Backs the delete request for a craft card opened from CraftListConfirmListener. fillParams sends
 * the card's processId. onSuccess always shows the server's message. Only on success does it close
 * the confirm dialog and the owner's dialog, and then ask the query's data holder to reload.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import com.ixbezo.washsystem.entity.BaseResult;
import java.util.HashMap;

/** Deletes a craft card; on success closes the dialogs and reloads the list. */
public final class CraftDeleteCallback implements BaseDataFragment.ObjectCallback {
    public final CraftListConfirmListener owner;
    public final ConfirmDialog dialog;

    public CraftDeleteCallback(CraftListConfirmListener owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.owner.item.processId);
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        CraftListQuery query = this.owner.query;
        query.showMessage(baseResult.result.message);
        if (baseResult.result.isSuccess()) {
            this.dialog.dismiss();
            this.owner.dialog.dismissDialog();
            // The reload is requested only after both dialogs have been dismissed.
            query.dataHolder.send(true);
        }
    }
}
