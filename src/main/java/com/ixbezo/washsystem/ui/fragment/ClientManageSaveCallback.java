/*
 * Handles the server reply to a save started from a client management item listener. The reply
 * message, or the error, is shown on the page. On success the data holder is reset, the adapter is
 * notified and a new load is sent, so the list reflects the saved change.
 */
package com.ixbezo.washsystem.ui.fragment;

import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;

public final class ClientManageSaveCallback extends ResponseCallback {
    public ClientManageSaveCallback(ClientManage.ItemClickListener.ClientManageListener p0) {
        super(BaseResult.class);
        clientManageListener = p0;
    }
    public final ClientManage.ItemClickListener.ClientManageListener clientManageListener;

    @Override
    public final void onError(Exception p0) {
        clientManageListener.getParent().clientManage.showMessage(p0);
    }

    @Override
    public final void onSuccess(Object p0) {
        BaseResult entity = (BaseResult) p0;
        ClientManage.ItemClickListener.ClientManageListener clientManageListener = this.clientManageListener;
        clientManageListener.getParent().clientManage.showMessage(entity.result.message);
        if (entity.result.isSuccess()) {
            ClientManage.ItemClickListener parent = clientManageListener.getParent();
            // The reset comes before the notify so the adapter redraws against the emptied data,
            // and send(true) then refills it.
            parent.clientManage.dataHolder.reset();
            clientManageListener.getAdapter().notifyDataSetChanged();
            parent.clientManage.dataHolder.send(true);
        }
    }
}
