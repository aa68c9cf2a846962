/*
 * Handles a tap on the client field of the overtime screen, after hiding the keyboard. If the
 * fragment already holds clients, it opens a ClientSelectDialog. The dialog's chooser can reload
 * clients into the fragment, reads the fragment's list as its source, and writes the chosen
 * client's name and code back. If no clients are loaded yet, the tap only starts the fetch, and
 * the user must tap again once the list has arrived.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class OverTimeClientClickListener implements View.OnClickListener {
    public final OverTimeFragment fragment;
    public OverTimeClientClickListener(OverTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OverTimeFragment fragment = this.fragment;
        fragment.hideKeyboard();
        // this.fragment is the same object as the local fragment above, so either name reads the
        // same clients list.
        if (!StringUtils.isListEmpty(this.fragment.clients)) {
            (new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable callback) {
                    OverTimeFragment fragment = OverTimeClientClickListener.this.fragment;
                    // Passing the dialog's callback makes it run only after a successful reply has
                    // appended the clients.
                    RequestMaster.getAllClients(new ClientListCallback(fragment, callback));
                }

                @Override
                public final void onClientsChosen(String searchKey, ArrayList clientList) {
                    // An empty or null selection clears both the shown name and clientCode, so
                    // neither keeps a value from an earlier choice.
                    if (StringUtils.isListEmpty(clientList)) {
                        fragment.clientNameView.setText("");
                        fragment.clientCode = "";

                    } else {
                        // Only the first chosen client is used; its ClientName is shown and its
                        // Column1 becomes the fragment's clientCode.
                        ClientModel client = (ClientModel) clientList.get(0);
                        fragment.clientNameView.setText(client.ClientName);
                        fragment.clientCode = client.Column1;
                    }
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    // The fragment's own list is returned, not a copy, so clients added later by
                    // syncClients are visible through it.
                    return fragment.clients;
                }
            }, fragment.getResources().getString(R.string.toast_please_select_client))).show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // There is no follow-up callback, so this tap opens no dialog.
            RequestMaster.getAllClients(new ClientListCallback(fragment, null));
        }

    }
}
