/*
 * Connects the client selection dialog back to the day view fragment. It re-requests the client
 * list when asked, writes the first chosen client's name and Column1 into the fragment, and offers
 * the fragment's selectedClients as the dialog's current selection. All of this state lives on the
 * fragment, which is reached through the ClientClickListener passed to the constructor.
 */
package com.ixbezo.washsystem.ui.DayView;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;

import java.util.ArrayList;

public final class ClientChooserCallback implements ClientChooser {
    public final ClientClickListener listener;

    public ClientChooserCallback(ClientClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void syncClients(final Runnable op) {
        // Hands op to a ClientListCallback together with the fragment, so when op runs is decided
        // by that callback.
        RequestMaster.getAllClients(new ClientListCallback(listener.fragment, op));
    }

    @Override
    public final void onClientsChosen(String inputStr, ArrayList clients) {
        // A null or empty choice clears both the visible name and clientId, so onValueSelected in
        // the fragment treats no client as selected again.
        if (StringUtils.isListEmpty(clients)) {
            listener.fragment.clientNameText.setText("");
            listener.fragment.clientId = "";
            return;
        }
        // Only the first chosen client is used and any others are ignored; its Column1 becomes
        // clientId.
        ClientModel client = (ClientModel) clients.get(0);
        listener.fragment.clientNameText.setText(client.ClientName);
        listener.fragment.clientId = client.Column1;
    }

    @Override
    public final ArrayList<ClientModel> getSelectedClients() {
        return listener.fragment.selectedClients;
    }
}
