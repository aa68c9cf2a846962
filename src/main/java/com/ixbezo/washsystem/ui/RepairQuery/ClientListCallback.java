/*
 * Receives the all-clients reply. When its status is 1, it replaces the fragment's shared
 * clientList in place and then runs the optional follow-up. Any other status, or a request error,
 * is shown as a message and leaves the list untouched.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;

public final class ClientListCallback extends ResponseCallback {
    public final Runnable callback;
    public final RepairQueryFragment owner;
    public ClientListCallback(final RepairQueryFragment repairQueryFragment, final Runnable runnable) {
        super(AllClientEntity.class);
        owner = repairQueryFragment;
        callback = runnable;
    }
    @Override
    public final void onError(Exception e) {
        owner.showMessage(ViewHelper.describeException(e));
    }
    @Override
    public final void onSuccess(Object obj) {
        AllClientEntity entity = (AllClientEntity)obj;
        if (entity.result.status == 1) {
            // Clearing and refilling the same list object keeps valid the reference that the
            // client chooser's getSelectedClients hands out.
            owner.clientList.clear();
            owner.clientList.addAll(entity.data.clientList);
            if (callback != null) callback.run();
        } else {
            owner.showMessage(entity.result.message);
        }
    }
}
