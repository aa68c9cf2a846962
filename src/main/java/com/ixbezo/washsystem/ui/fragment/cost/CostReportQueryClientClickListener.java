/*
 * Lets the user pick a client filter for CostReportQuery. A click hides the keyboard. If the
 * query's clientList is still empty, the click only starts loading all clients into that list, so
 * a later click is needed to open the picker. Once clients exist, the click opens a
 * ClientSelectDialog whose chooser can reload clients and reads the shared clientList. The chooser
 * then writes the chosen client's name to clientView and its Column1 value to filterText.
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

public final class CostReportQueryClientClickListener implements View.OnClickListener
{
    public final CostReportQuery query;

    public CostReportQueryClientClickListener(CostReportQuery query)
    {
        this.query = query;
    }

    @Override
    public final void onClick(View view)
    {
        CostReportQuery query = this.query;
        query.hideKeyboard();
        ArrayList clientList = query.clientList;
        if (StringUtils.isListEmpty(clientList)) {
            // With a null callback, this load only fills clientList and shows no dialog.
            RequestMaster.getAllClients(new AllClientLoadCallback(query, (Runnable) null));
        } else {
            ClientSelectDialog dialog = new ClientSelectDialog((ClientChooser) (new ClientChooser() {
                @Override
                public void syncClients(Runnable callback) {
                    CostReportQuery query = CostReportQueryClientClickListener.this.query;
                    int startPage = CostReportQuery.START_PAGE;
                    RequestMaster.getAllClients(new AllClientLoadCallback(query, callback));
                }

                @Override
                public void onClientsChosen(String clients, ArrayList returnClientList)
                {
                    // An empty selection clears both the shown name and the filter value.
                    if (StringUtils.isListEmpty(returnClientList))
                    {
                        CostReportQueryClientClickListener.this.query.clientView.setText("");
                        CostReportQueryClientClickListener.this.query.filterText = "";
                    }
                    else
                    {
                        // Only the first returned client is used, and any others are ignored.
                        ClientModel clientData = (ClientModel) returnClientList.get(0);
                        CostReportQueryClientClickListener.this.query.clientView.setText(clientData.ClientName);
                        CostReportQueryClientClickListener.this.query.filterText = clientData.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients()
                {
                    return CostReportQueryClientClickListener.this.query.clientList;
                }
            }), query.getResources().getString(2131951943));
            dialog.show(query.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }
}
