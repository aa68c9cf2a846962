/*
 * Click handler on DefectiveSearchPage for picking a client. When the page already holds a client
 * list, it opens ClientSelectDialog. The dialog's chooser can resync that list through
 * RequestMaster.getAllClients and writes the chosen client back into the page's clientView and
 * selectedClient. When the list is empty or null, no dialog is shown and the client list is only
 * requested through ClientListCallback.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class ClientChooseClickListener implements View.OnClickListener {
    public final DefectiveSearchPage page;

    public ClientChooseClickListener(DefectiveSearchPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.hideKeyboard();
        if (!StringUtils.isListEmpty(this.page.clients)) {
            (new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable runnable) {
                    RequestMaster.getAllClients(new ClientListCallback(ClientChooseClickListener.this.page, runnable));
                }

                @Override
                public final void onClientsChosen(String text, ArrayList clients) {
                    // A null or empty selection clears both the shown name and selectedClient.
                    // Otherwise only index 0 is used, so with a selection of three clients the
                    // page keeps just the first.
                    if (StringUtils.isListEmpty(clients)) {
                        ClientChooseClickListener.this.page.clientView.setText("");
                        ClientChooseClickListener.this.page.selectedClient = null;
                    } else {
                        ClientModel client = (ClientModel)clients.get(0);
                        ClientChooseClickListener.this.page.clientView.setText(client.ClientName);
                        ClientChooseClickListener.this.page.selectedClient = client;
                    }

                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    // Hands the dialog the page's whole client list, the same list the emptiness
                    // check above tests.
                    return ClientChooseClickListener.this.page.clients;
                }
            }, this.page.getResources().getString(R.string.ALL))).show(this.page.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // Passes null as the runnable, unlike syncClients, which forwards the dialog's
            // runnable.
            RequestMaster.getAllClients(new ClientListCallback(this.page, (Runnable)null));
        }

    }
}
