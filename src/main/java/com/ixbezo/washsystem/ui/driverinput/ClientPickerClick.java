/*
 * Opens a client picker for the driver-input page. If the page has no clients cached, it requests
 * all clients along with a runnable that clicks the client view again. Otherwise it shows a
 * ClientSelectDialog whose chooser can reload clients and reads the page's cached list. On a
 * choice, the chooser stores the first chosen client on the page and loads the craft list for that
 * client.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientPickerClick implements View.OnClickListener {
    public final DriverInputNewTempPage page;

    public ClientPickerClick(DriverInputNewTempPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        DriverInputNewTempPage driverInputNewTempPage = this.page;
        driverInputNewTempPage.hideSoftInput();
        if (StringUtils.isListEmpty(driverInputNewTempPage.clients)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Re-clicking runs this onClick again, which takes the dialog branch if
                    // clients were loaded by then.
                    page.clientView.performClick();
                }
            };
            RequestMaster.getAllClients(new ClientListLoadCallback(driverInputNewTempPage, runnable));
            return;
        }
        new ClientSelectDialog(new ClientChooser() {
            public void syncClients(Runnable runnableIn) {
                DriverInputNewTempPage pageLocal = page;
                RequestMaster.getAllClients(new ClientListLoadCallback(pageLocal, runnableIn));
            }

            public ArrayList<ClientModel> getSelectedClients() {
                DriverInputNewTempPage pageLocal = page;
                return pageLocal.clients;
            }

            public void onClientsChosen(String text, ArrayList<ClientModel> clientModels) {
                ClientModel clientModel;
                DriverInputNewTempPage pageLocal = page;
                if (StringUtils.isListEmpty(clientModels)) {
                    pageLocal.clientView.setText("");
                    pageLocal.client = null;
                } else {
                    // Only the first chosen client is used, and any others are ignored.
                    clientModel = clientModels.get(0);
                    pageLocal.clientView.setText(clientModel.ClientName);
                    pageLocal.client = clientModel;
                }
                clientModel = pageLocal.client;
                // An empty choice clears the client, shows a message and returns before any craft
                // list is requested.
                if (clientModel == null) {
                    pageLocal.showMessage(2131951942);
                    return;
                }
                // The date view's click listener is removed before the list for the new client is
                // loaded.
                pageLocal.dateView.setOnClickListener(null);
                page.loadDirectList(false, new FactoryListTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new CraftListAdapter(pageLocal, clientModel), true, new DriverInputNewTempPageInitializer(pageLocal));
                pageLocal.emptyView.setVisibility(View.GONE);
            }
        }, driverInputNewTempPage.getResources().getString(2131951943), true, true).show(driverInputNewTempPage.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
