/*
 * Opens the client picker for ContractListFragment's client field. If the fragment holds no
 * clients yet, the click only starts a load and returns, so the user has to tap again once the
 * list is filled. Otherwise it shows a ClientSelectDialog whose chooser reloads clients on
 * request, writes the first chosen client's name and Column1 code back to the fragment, and offers
 * the fragment's own clients list as the selection source.
 */
package com.ixbezo.washsystem.ui.contract;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientSelectClickListener implements View.OnClickListener {

    public final ContractListFragment page;

    public ClientSelectClickListener(ContractListFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        final ContractListFragment page = this.page;
        page.hideKeyboard();
        view.requestFocus();
        if (StringUtils.isListEmpty(page.clients)) {
            RequestMaster.getAllClients(new ClientListCallback2(page, null));
            return;
        }
        new ClientSelectDialog(new ClientChooser() {
            @Override
            public void syncClients(Runnable onFinished) {
                
                int i = ContractListFragment.INITIAL_TAB;
                RequestMaster.getAllClients(new ClientListCallback2(page, onFinished));
            }

            @Override
            public void onClientsChosen(String selectedNames, ArrayList selectedClients) {
                // An empty selection clears both the shown name and clientCode, so the next list
                // query sends an empty client code.
                if (StringUtils.isListEmpty(selectedClients)) {
                    page.clientView.setText("");
                    page.clientCode = "";
                    return;
                }
                // Only the first chosen client is used; its Column1 becomes clientCode, which
                // ContractQueryCallback sends with every list query.
                ClientModel chosen = (ClientModel) selectedClients.get(0);
                page.clientView.setText(chosen.ClientName);
                page.clientCode = chosen.Column1;
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                // Hands out the fragment's own list object, unlike ContractClientChooser, which
                // returns clones.
                return page.clients;
            }
        }, page.getResources().getString(R.string.quanbuvolei)).show(page.getFragmentManager(), (CipherUtil.decodeXorUtf8(new byte[0])));
    }
}
