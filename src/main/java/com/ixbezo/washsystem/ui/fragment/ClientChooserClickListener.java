/*
 * Handles a tap on the client picker of a SettlementQuery screen. If the screen has no cached
 * clients, the tap only starts a fetch of all clients. Otherwise it opens a ClientSelectDialog
 * linked to the screen through an anonymous ClientChooser. The chooser reloads clients when the
 * dialog asks, gives the dialog the screen's list as the current selection, and writes the chosen
 * client's name and Column1 back into the screen.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class ClientChooserClickListener implements View.OnClickListener {

    public final SettlementQuery query;

    public ClientChooserClickListener(SettlementQuery query) {
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        SettlementQuery fragment = this.query;
        fragment.hideKeyboard();

        // With no cached list, this tap opens no dialog. The fetch callback gets a null
        // done-callback because no dialog is waiting on it.
        if (StringUtils.isListEmpty(fragment.clientModels)) {
            RequestMaster.getAllClients(new SettlementClientCallback(fragment, null));
            return;
        }
        ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {

            @Override
            public void syncClients(Runnable doneCallback) {
                // The dialog's own done-callback goes to SettlementClientCallback, so the dialog
                // is told when this reload ends.
                SettlementQuery inner = ClientChooserClickListener.this.query;
                RequestMaster.getAllClients(new SettlementClientCallback(inner, doneCallback));
            }

            @Override
            public void onClientsChosen(String str0, ArrayList clientList) {
                // An empty choice clears both the shown name and searchKeyword, so neither keeps a
                // stale client.
                if (StringUtils.isListEmpty(clientList)) {
                    SettlementQuery fragment = ClientChooserClickListener.this.query;
                    fragment.pickerView.setText("");
                    fragment.searchKeyword = "";
                    return;
                }

                // Only the first chosen client is used. With three chosen, the second and third
                // are ignored.
                ClientModel selected = (ClientModel) clientList.get(0);
                SettlementQuery inner = ClientChooserClickListener.this.query;
                inner.pickerView.setText(selected.ClientName);
                inner.searchKeyword = selected.Column1;
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                // Returns the screen's list reference itself, not a copy.
                return ClientChooserClickListener.this.query.clientModels;
            }
        }, fragment.getResources().getString(R.string.dialog_title_client));
        dialog.show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
