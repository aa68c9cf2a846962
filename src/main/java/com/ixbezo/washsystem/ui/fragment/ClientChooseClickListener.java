/*
 * Handles a tap on DriverReceivedFragement's client filter. If the fragment already holds clients,
 * it opens a ClientSelectDialog whose chooser reads the fragment's client list and can refill it.
 * Otherwise it only fetches all clients into that list through ReceivedClientCallback, with no
 * follow-up runnable. Choosing a client writes its name into the filter view and its Column1 value
 * into filterCode.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class ClientChooseClickListener implements View.OnClickListener {
    public final DriverReceivedFragement fragment;

    public ClientChooseClickListener(DriverReceivedFragement driverReceivedFragement) {
        this.fragment = driverReceivedFragement;
    }

    @Override
    public final void onClick(View view) {
        DriverReceivedFragement driverReceivedFragement = this.fragment;
        driverReceivedFragement.hideKeyboard();
        if (!StringUtils.isListEmpty(driverReceivedFragement.clients)) {
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable runnable) {
                    // On the refresh path, results are appended to the fragment's clients, and the
                    // dialog's runnable runs only when the response status is 1.
                    RequestMaster.getAllClients(new ReceivedClientCallback(ClientChooseClickListener.this.fragment, runnable));
                }

                @Override
                public final void onClientsChosen(String str, ArrayList arrayList) {
                    // An empty selection resets both the visible filter text and filterCode to
                    // empty strings.
                    if (StringUtils.isListEmpty(arrayList)) {
                        ClientChooseClickListener.this.fragment.filterView.setText("");
                        ClientChooseClickListener.this.fragment.filterCode = "";
                        return;
                    }
                    // Only the first chosen client is used, even when several are returned.
                    ClientModel clientModel = (ClientModel) arrayList.get(0);
                    ClientChooseClickListener.this.fragment.filterView.setText(clientModel.ClientName);
                    ClientChooseClickListener.this.fragment.filterCode = clientModel.Column1;
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    // Returns the fragment's own list rather than a copy, so the dialog sees
                    // clients added by a sync.
                    return ClientChooseClickListener.this.fragment.clients;
                }
            }, driverReceivedFragement.getResources().getString(2131951943)).show(driverReceivedFragement.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[0]));
            return;
        }
        RequestMaster.getAllClients(new ReceivedClientCallback(driverReceivedFragement, null));
    }
}
