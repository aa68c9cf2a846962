/*
 * Opens client selection for the output-value page when the client field is tapped. If the page's
 * client list is still empty, it only refetches all clients into that list through
 * ClientListRequest, so the user must tap again to get a dialog. Otherwise it shows a
 * ClientSelectDialog driven by an anonymous ClientChooser, whose sync, result and current-list
 * callbacks all read or write fields of the shared page.
 */
package com.ixbezo.washsystem.ui.outputvalue;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientChooseClickListener implements View.OnClickListener {
    public final OutputValueFragment page;

    public ClientChooseClickListener(OutputValueFragment page) {
        this.page = page;
    }


    @Override
    public final void onClick(View it) {
        OutputValueFragment page = this.page;
        page.hideKeyboard();
        if (StringUtils.isListEmpty(page.clientList)) {
            RequestMaster.getAllClients(new ClientListRequest(page, null));
        } else {
            (new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable onFinish) {
                    // The dialog's onFinish is passed through so the dialog is told once the
                    // refreshed clients have been copied into page.clientList.
                    RequestMaster.getAllClients(new ClientListRequest(ClientChooseClickListener.this.page, onFinish));
                }

                @Override
                public void onClientsChosen(String clientNos, ArrayList<ClientModel> clientList) {
                    // Only the first chosen client is used; an empty choice clears both the shown
                    // name and selectedClientId, which the next search sends.
                    if (StringUtils.isListEmpty(clientList)) {
                        ClientChooseClickListener.this.page.clientView.setText("");
                        ClientChooseClickListener.this.page.selectedClientId = "";
                    } else {
                        ClientModel model = clientList.get(0);
                        ClientChooseClickListener.this.page.clientView.setText(model.ClientName);
                        ClientChooseClickListener.this.page.selectedClientId = model.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    // The page's own list is returned rather than a copy, so a sync that refills
                    // page.clientList is seen by the dialog too.
                    return ClientChooseClickListener.this.page.clientList;
                }
            }, page.getResources().getString(2131951943))).show(page.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }
}
