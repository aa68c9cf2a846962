/*
 * Lets the user pick a client filter for CostReportQueryNew. A click hides the keyboard. If the
 * query's clientList is still empty, the click only starts loading all clients and returns early,
 * so a later click is needed to open the picker. Otherwise it opens a ClientSelectDialog whose
 * chooser can reload clients and reads the shared clientList. The chooser then writes the first
 * chosen client's name to clientView and its Column1 value to filterText.
 */
package com.ixbezo.washsystem.ui.fragment.cost;

import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class CostReportQueryNewClientClickListener implements View.OnClickListener
{
    public final CostReportQueryNew query;

    public CostReportQueryNewClientClickListener(CostReportQueryNew query)
    {
        this.query = query;
    }

    @Override
    public final void onClick(View view)
    {
        CostReportQueryNew query = this.query;
        query.hideKeyboard();
        ArrayList clientList = query.clientList;
        if (StringUtils.isListEmpty(clientList)) {
            // With a null callback, this load only fills clientList and shows no dialog.
            RequestMaster.getAllClients(new AllClientLoadCallbackNew(query, (Runnable) null));
            return;
        }

        ClientSelectDialog dialog = new ClientSelectDialog((ClientChooser) (new ClientChooser() {
            @Override
            public void syncClients(Runnable callback) {
                CostReportQueryNew query = CostReportQueryNewClientClickListener.this.query;
                int startPage = CostReportQueryNew.START_PAGE;
                RequestMaster.getAllClients(new AllClientLoadCallbackNew(query, callback));
            }

            @Override
            public void onClientsChosen(String clients, ArrayList returnClientList)
            {
                // An empty selection clears both the shown name and the filter value.
                if (StringUtils.isListEmpty(returnClientList))
                {
                    CostReportQueryNewClientClickListener.this.query.clientView.setText("");
                    CostReportQueryNewClientClickListener.this.query.filterText = "";
                }
                else
                {
                    // Only the first returned client is used, and any others are ignored.
                    ClientModel clientData = (ClientModel) returnClientList.get(0);
                    CostReportQueryNewClientClickListener.this.query.clientView.setText(clientData.ClientName);
                    CostReportQueryNewClientClickListener.this.query.filterText = clientData.Column1;
                }
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients()
            {
                return CostReportQueryNewClientClickListener.this.query.clientList;
            }
        }), query.getResources().getString(2131951943));
        dialog.show(query.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
