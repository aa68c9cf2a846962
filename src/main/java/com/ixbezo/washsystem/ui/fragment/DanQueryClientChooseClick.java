/*
 * Client picker button for the delivery query fragment. When the fragment has no clients loaded,
 * it only calls requestData(null) and returns. Otherwise it opens a ClientSelectDialog backed by
 * the fragment's client list. A refresh from the dialog calls requestData again. The chosen
 * client's name goes into the search view and its Column1 value into the fragment's code.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class DanQueryClientChooseClick implements View.OnClickListener {
    public DanQueryClientChooseClick(DanQueryDeliveryFragement p0) {
        fragment = p0;
    }
    public final DanQueryDeliveryFragement fragment;

    @Override
    public final void onClick(View v) {
        final DanQueryDeliveryFragement danQueryDeliveryFragement = fragment;

        ArrayList<ClientModel> clients = danQueryDeliveryFragement.clients;

        // With no loaded clients no dialog is shown on this tap; the request carries no follow-up
        // action.
        if (StringUtils.isListEmpty(clients)) {
            danQueryDeliveryFragement.requestData(null);
            return;
        }
        if (!StringUtils.isListEmpty(clients)) {
            ClientSelectDialog clientSelectDialog = new ClientSelectDialog(new ClientChooser() {
                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final void syncClients(Runnable runnable) {
                    int flag = DanQueryDeliveryFragement.DEFAULT_FLAG;
                    danQueryDeliveryFragement.requestData(runnable);
                }

                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final void onClientsChosen(String str, ArrayList clients2) {
                    // An empty choice clears both the search text and the code, so no earlier
                    // client stays selected.
                    if (StringUtils.isListEmpty(clients2)) {
                        danQueryDeliveryFragement.searchView.setText("");
                        danQueryDeliveryFragement.code = "";
                        return;
                    }
                    // Only the first chosen client is used, and any further entries are ignored.
                    ClientModel clientModel = (ClientModel) clients2.get(0);
                    danQueryDeliveryFragement.searchView.setText(clientModel.ClientName);
                    // The code comes from Column1, not from the name shown in the search view.
                    danQueryDeliveryFragement.code = clientModel.Column1;
                }

                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final ArrayList<ClientModel> getSelectedClients() {
                    // Returns the fragment's own list object, not a copy, so clients later added
                    // to it are visible through the same reference.
                    return danQueryDeliveryFragement.clients;
                }
            }, danQueryDeliveryFragement.getResources().getString(2131951943));
            clientSelectDialog.show(danQueryDeliveryFragement.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        danQueryDeliveryFragement.requestData(null);
    }
}
