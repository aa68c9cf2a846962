/*
 * Hides the soft keyboard on click, then either opens a client selection dialog wired to the
 * owning fragment or, when the fragment holds no clients yet, asks the fragment to fetch them. The
 * anonymous ClientChooser connects the dialog to the fragment. It delegates syncing to
 * owner.getClients, hands back the fragment's client list, and writes the pick into tvClient and
 * clientGuid.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientChooseClickListener implements View.OnClickListener {

    /**
     * Fragment that every callback below reads from and writes to, so the dialog always works on
     * its current state.
     */
    public final StorageFragmentNew owner;

    public ClientChooseClickListener(StorageFragmentNew owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        StorageFragmentNew owner = this.owner;

        owner.hideSoftInput();
        //客户列表已加载时直接弹出选择框，否则先加载客户
        if (!StringUtils.isListEmpty(owner.clients)) {
            ClientChooser chooseBrain = new ClientChooser() {
                @Override
                public final void syncClients(Runnable finish) {
                    StorageFragmentNew storageFragmentNew = ClientChooseClickListener.this.owner;
                    storageFragmentNew.getClients(finish);
                }

                @Override
                public final void onClientsChosen(String allGuid, ArrayList chosenClients) {
                    StorageFragmentNew storageFragmentNew = ClientChooseClickListener.this.owner;

                    // An empty selection clears both the label and the guid, so later requests
                    // carry no client.
                    if (StringUtils.isListEmpty(chosenClients)) {
                        storageFragmentNew.tvClient.setText("");
                        storageFragmentNew.clientGuid = "";
                    } else {
                        // Only the first chosen client is kept; any further selections are
                        // ignored.
                        ClientModel chosen = (ClientModel) chosenClients.get(0);
                        storageFragmentNew.tvClient.setText(chosen.ClientName);
                        storageFragmentNew.clientGuid = chosen.Column1;
                    }
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    StorageFragmentNew storageFragmentNew = ClientChooseClickListener.this.owner;
                    // Returns the same list object the fragment holds, not a new list.
                    return storageFragmentNew.clients;
                }
            };

            new ClientSelectDialog(chooseBrain, owner.getResources().getString(R.string.chooseClientNew))
                    .show(owner.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));


        } else {
            // No completion action is passed, so this click does not open the dialog.
            owner.getClients(null);
        }
    }
}
