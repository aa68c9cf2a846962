/*
 * Opens a single-client picker for the rework query filter, or loads the client list when none is
 * cached yet. Once clients exist, a ClientSelectDialog is built around an inline ClientChooser
 * whose sync reuses ReworkQueryClientCallback, and the chosen client's name and Column1 go into
 * the submit view and the fragment keyword.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ReworkQueryOverClickListener implements View.OnClickListener {
    public final ReworkQueryOverFragment fragment;

    public ReworkQueryOverClickListener(ReworkQueryOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        // With an empty list this click only fetches clients, with a null callback, so the dialog
        // opens on the next click.
        if (!StringUtils.isListEmpty(fragment.clients)) {
            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable endCallback) {
                    RequestMaster.getAllClients(new ReworkQueryClientCallback(fragment, endCallback));
                }

                @Override
                public void onClientsChosen(String type, ArrayList clients) {
                    if (StringUtils.isListEmpty(clients)) {
                        fragment.submitView.setText("");
                        fragment.keyword = "";
                        return;
                    }
                    // Only the first chosen client is used.
                    ClientModel model = (ClientModel) clients.get(0);
                    fragment.submitView.setText(model.ClientName);
                    fragment.keyword = model.Column1;
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    // Returns the fragment's own list, the same one that syncs append to.
                    return fragment.clients;
                }
            }, fragment.getResources().getString(R.string.label_filter_client_custom));
            dialog.show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getAllClients(new ReworkQueryClientCallback(fragment, null));
        }
    }
}
