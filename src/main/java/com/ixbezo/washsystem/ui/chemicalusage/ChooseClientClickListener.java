/*
 * Handles taps on the choose-client control. If the page has no client models yet, the tap only
 * loads them through ClientListLoadCallback and shows no dialog. Otherwise it opens a
 * ClientSelectDialog whose chooser writes the chosen client's name and id back to the page. The
 * chooser can also reload the client list and run a refresh once that list has arrived.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class ChooseClientClickListener implements View.OnClickListener {
    public final ChemicalUsageManagerPage page;

    public ChooseClientClickListener(ChemicalUsageManagerPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before the dialog or the request takes focus.
        page.hideSoftInput();
        // Fetch the client list first when nothing has been loaded yet
        if (StringUtils.isListEmpty(page.clientModels)) {
            // Passes no follow-up runnable, so this tap only fills clientModels and a later tap
            // opens the dialog.
            RequestMaster.getAllClients(new ClientListLoadCallback(page, null));
        } else {
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public void onClientsChosen(String dialogTag, ArrayList selected) {
                    // An empty selection clears both the shown client name and the client id.
                    boolean isListEmpty = StringUtils.isListEmpty(selected);
                    ChemicalUsageManagerPage managerPage = ChooseClientClickListener.this.page;
                    if (isListEmpty) {
                        managerPage.chooseClientView.setText("");
                        managerPage.clientId = "";
                    } else {
                        // Only the first selected client is used; its Column1 value becomes the
                        // page's clientId.
                        ClientModel client = (ClientModel) selected.get(0);
                        managerPage.chooseClientView.setText(client.ClientName);
                        managerPage.clientId = client.Column1;
                    }
                }

                @Override
                public void syncClients(final Runnable refresh) {
                    ChemicalUsageManagerPage managerPage = ChooseClientClickListener.this.page;
                    // The refresh runnable runs only after a successful load (status 1), through
                    // ClientListLoadCallback.
                    RequestMaster.getAllClients(new ClientListLoadCallback(managerPage, refresh));
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    // Returns the page's clientModels list, the same list that
                    // ClientListLoadCallback appends to.
                    return ChooseClientClickListener.this.page.clientModels;
                }
            }, page.getResources().getString(2131951943)).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{ }));
        }
    }
}
