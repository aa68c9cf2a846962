/*
 * Opens client selection for the client field of a DefectivePage. After hiding the keyboard, it
 * fetches all clients through ClientListCallback5 when the page's clientList is empty. Otherwise
 * it shows a ClientSelectDialog over that list. The choice is written back to clientNameText and
 * selectedClient, and the page's search reads selectedClient.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;

import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

/**
 * 选择一个客户
 */
public final class DefectiveClientPickListener implements View.OnClickListener {
    public final DefectivePage page;

    public DefectiveClientPickListener(DefectivePage pageIn) {
        page = pageIn;
    }

    @Override
    public void onClick(View v) {
        page.hideKeyboard();
        // With an empty list, this click only starts the fetch and no dialog opens.
        if (StringUtils.isListEmpty(page.clientList)) {
            RequestMaster.getAllClients(new ClientListCallback5(page));
        } else {
            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable runnable) {
                    RequestMaster.getAllClients(new ClientListCallback5(page));
                }

                @Override
                public void onClientsChosen(String json, ArrayList list) {
                    // An empty choice clears both the shown name and selectedClient; otherwise
                    // only the first chosen client is kept.
                    if (StringUtils.isListEmpty(list)) {
                        page.clientNameText.setText("");
                        page.selectedClient = null;
                        return;
                    }
                    ClientModel model = (ClientModel) list.get(0);
                    page.clientNameText.setText(model.ClientName);
                    page.selectedClient = model;
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return page.clientList;
                }
            }, page.getResources().getString(R.string.title_client_pick), false, false);
            dialog.show(page.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }
}
