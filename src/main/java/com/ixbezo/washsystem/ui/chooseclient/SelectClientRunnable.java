/*
 * Follow-up run after the add-client sync. It selects the clients whose ClientName equals the
 * entered code, redraws, reports the selection through the dialog's onClientsChosen and dismisses
 * the dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.ClientModel;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class SelectClientRunnable implements Runnable {
    public final ConfirmClickListener listener;
    public final String clientCode;

    public SelectClientRunnable(ConfirmClickListener listener, String clientCode) {
        this.listener = listener;
        this.clientCode = clientCode;
    }

    @Override
    public void run() {
        ClientSelectDialog2 dialog = listener.dialog2;

        for (ClientModel oldModel : dialog.clients) {
            // Matches on ClientName, not on Column1 as the preSelect path does. For example, code
            // "A7" selects only clients named "A7" and deselects every other client.
            oldModel.setSelected(TextUtils.equals(oldModel.ClientName, clientCode));
        }

        listener.dialog2.adapter.notifyDataSetChanged();

        ClientSelectDialog2 dialog2 = listener.dialog2;

        // Filters the dialog's list for selected items. The first selected name, or "" when none
        // are selected, goes to onClientsChosen as the label.
        ArrayList<ClientModel> clients = StringUtils.filterSelected(dialog2.clients);

        dialog2.onClientsChosen(StringUtils.isListEmpty(clients) ? "" : clients.get(0).ClientName, clients);

        listener.dialog2.dismiss();
    }
}
