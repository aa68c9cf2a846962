/*
 * Handles taps on the repair query's client field. If the fragment already holds a client list, it
 * opens a single-choice client dialog. That dialog's chooser reads the same shared list, can
 * reload it from the server, and writes the chosen client back into the fragment's text view and
 * clientId. Otherwise the tap only requests the list, so a later tap can show the dialog.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientChooseClickListener implements View.OnClickListener {
    public final RepairQueryFragment fragment;
    public ClientChooseClickListener(final RepairQueryFragment repairQueryFragment) {
        fragment = repairQueryFragment;
    }
    @Override
    public final void onClick(View modelParam) {
        fragment.hideKeyboard();
        // The dialog is only built when there is something to choose from; the list stays empty
        // until a ClientListCallback has filled it.
        if (!StringUtils.isListEmpty(fragment.clientList)) {
            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable callback) {
                    // The list is reloaded into fragment.clientList, and ClientListCallback runs
                    // the given callback only after a status 1 reply has replaced the list.
                    RequestMaster.getAllClients(new ClientListCallback(fragment, callback));
                }

                @Override
                public void onClientsChosen(String clientName, ArrayList clientModels) {
                    // Choosing nothing clears both the shown name and clientId, so the next query
                    // is sent with an empty client id.
                    if (StringUtils.isListEmpty(clientModels)) {
                        fragment.clientView.setText("");
                        fragment.clientId = "";
                        return;
                    }
                    // Only the first chosen model is used; its Column1 becomes the clientId that
                    // ListLoader sends with every query.
                    ClientModel model = (ClientModel) clientModels.get(0);
                    fragment.clientView.setText(model.ClientName);
                    fragment.clientId = model.Column1;
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return fragment.clientList;
                }

            }, fragment.getResources().getString(R.string.client_select));
            dialog.show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // No dialog appears on this tap; it only starts the load, and the user must tap again
            // once clientList is filled.
            RequestMaster.getAllClients(new ClientListCallback(fragment, null));
        }
    }

}
