/*
 * Does for ReworkFragement what ReceiveChooseClientListener does for the record list: when clients
 * are loaded it opens the client picker, and when none are it only starts a fetch through
 * ReworkClientListCallback, so a second tap is needed to see the picker.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class ReworkChooseClientListener implements View.OnClickListener {
    public final ReworkFragement fragment;

    public ReworkChooseClientListener(ReworkFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.hideSoftInput();
        if (!StringUtils.isListEmpty(fragment.clients)) {
            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable runnable) {
                    RequestMaster.getAllClients(new ReworkClientListCallback(fragment, runnable));
                }

                @Override
                public final void onClientsChosen(String chooseType, ArrayList clients) {
                    if (StringUtils.isListEmpty(clients)) {
                        fragment.tvClient.setText("");
                        fragment.clientGuid = "";
                    } else {
                        ClientModel firstClient = (ClientModel) clients.get(0);
                        fragment.tvClient.setText(firstClient.ClientName);
                        fragment.clientGuid = firstClient.Column1;
                    }
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    // Returns the fragment's live list, which ReworkClientListCallback appends to
                    // when a refresh succeeds.
                    return fragment.clients;
                }
            }, fragment.getResources().getString(R.string.title_choose_client));
            dialog.show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getAllClients(new ReworkClientListCallback(fragment, null));
        }
    }
}
