/*
 * Opens a single-client picker for DriverSingleInputPage. If the page has no clients yet, the
 * click only starts loading them and returns without showing the picker. Otherwise a
 * ClientSelectDialog is shown with an inline ClientChooser. The choice is written to the page's
 * client field and selectedClient, and the factories are reloaded. The chooser's sync hook reloads
 * the client list and passes the dialog's follow-up action to the load callback.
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

/** DriverSingleInputPage's client field: picks one client (as ClientPickClickListener does for OrderPricePage), then reloads its factories. */
public final class DriverClientPickClickListener implements View.OnClickListener {
    public final DriverSingleInputPage page;

    public DriverClientPickClickListener(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        final DriverSingleInputPage page = this.page;
        page.hideSoftInput();
        if (StringUtils.isListEmpty(page.clients)) {
            RequestMaster.getAllClients(new ClientLoadCallback(page, null));
            return;
        }
        new ClientSelectDialog(new ClientChooser() {
            @Override
            public void onClientsChosen(String whichClient, ArrayList chooseClients) {
                // An empty choice clears both the text and selectedClient. When several clients
                // are chosen, only the first one is kept.
                if (StringUtils.isListEmpty(chooseClients)) {
                    page.clientView.setText("");
                    page.selectedClient = null;
                } else {
                    ClientModel clientModel = (ClientModel) chooseClients.get(0);
                    page.clientView.setText(clientModel.ClientName);
                    page.selectedClient = clientModel;
                }
                // Factories are reloaded in both cases, with a null client when the choice was
                // cleared and two empty strings as the other arguments.
                page.loadFactories(page.selectedClient, "", "");
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                return page.clients;
            }

            @Override
            public void syncClients(Runnable after) {
                RequestMaster.getAllClients(new ClientLoadCallback(page, after));
            }
        }, page.getResources().getString(R.string.filter_client)).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
