/*
 * Handles a tap on the client field of the order price page, after hiding the keyboard. If the
 * page already holds clients, it opens a ClientSelectDialog backed by that list. Otherwise it only
 * requests all clients through OrderClientLoadCallback.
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

public final class OrderClientChooseClickListener implements View.OnClickListener {
    public final OrderPriceSumbitPage page;

    public OrderClientChooseClickListener(OrderPriceSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final OrderPriceSumbitPage page = this.page;
        page.hideSoftInput();
        if (!StringUtils.isListEmpty(page.clients)) {
            new ClientSelectDialog(new ClientChooser() {

                @Override
                public void onClientsChosen(String whichClient, ArrayList chooseClients) {
                    // Only the first chosen client is used: its ClientName goes to nameText and
                    // its Column1 to orderNo. An empty choice clears both.
                    if (StringUtils.isListEmpty(chooseClients)) {
                        page.nameText.setText("");
                        page.orderNo = "";
                    } else {
                        ClientModel clientModel = (ClientModel) chooseClients.get(0);
                        page.nameText.setText(clientModel.ClientName);
                        page.orderNo = clientModel.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return page.clients;
                }

                @Override
                public void syncClients(Runnable after) {
                    // The dialog's after runnable is passed on to the load callback; the direct
                    // load below passes null instead.
                    RequestMaster.getAllClients(new OrderClientLoadCallback(page, after));
                }
            }, page.getResources().getString(R.string.filter_client)).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getAllClients(new OrderClientLoadCallback(page, null));
        }
    }
}
