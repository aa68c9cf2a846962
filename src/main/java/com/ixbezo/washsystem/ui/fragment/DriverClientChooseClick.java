/*
 * Client picker button for the driver delivery list. It hides the keyboard, then fetches all
 * clients through RequestMaster when none are loaded, or opens a ClientSelectDialog over the
 * loaded list. The chosen client's name fills the filter view and its Column1 value becomes the
 * filter code. An empty choice clears both.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class DriverClientChooseClick implements View.OnClickListener {
    public DriverClientChooseClick(DriverDeliveryListFragement p0) {
        fragment = p0;
    }
    public final DriverDeliveryListFragement fragment;

    @Override
    public final void onClick(View v) {
        final DriverDeliveryListFragement driverDeliveryListFragement = fragment;

        // The keyboard is hidden before either branch runs, so it closes whether the dialog opens
        // or a fetch starts.
        driverDeliveryListFragement.hideKeyboard();
        if (StringUtils.isListEmpty(driverDeliveryListFragement.clients)) {
            // A null follow-up is passed, so this tap only starts the fetch and does not open the
            // dialog.
            RequestMaster.getAllClients(new DriverDeliveryClientCallback(driverDeliveryListFragement, null));
            return;
        }
        ClientSelectDialog clientSelectDialog = new ClientSelectDialog(new ClientChooser() {
            @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
            public final void syncClients(Runnable runnable) {
                int flag = DriverDeliveryListFragement.DEFAULT_VALUE;
                // The dialog's refresh goes straight to RequestMaster, using a new callback that
                // carries the dialog's runnable.
                RequestMaster.getAllClients(new DriverDeliveryClientCallback(driverDeliveryListFragement, runnable));
            }

            @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
            public final void onClientsChosen(String str, ArrayList clients) {
                // An empty choice resets both the filter text and the filter code, so no earlier
                // client remains as the filter.
                if (StringUtils.isListEmpty(clients)) {
                    driverDeliveryListFragement.filterView.setText("");
                    driverDeliveryListFragement.filterCode = "";
                    return;
                }
                // Only the first selected client counts; any others in the list are ignored.
                ClientModel clientModel = (ClientModel) clients.get(0);
                driverDeliveryListFragement.filterView.setText(clientModel.ClientName);
                driverDeliveryListFragement.filterCode = clientModel.Column1;
            }

            @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
            public final ArrayList<ClientModel> getSelectedClients() {
                // Returns the fragment's own list rather than a copy.
                return driverDeliveryListFragement.clients;
            }
        }, driverDeliveryListFragement.getResources().getString(2131951943));
        clientSelectDialog.show(driverDeliveryListFragement.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
