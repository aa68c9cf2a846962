/*
 * Opens a single-choice client picker for a TaskEditSingleInputPage, or starts loading the client
 * list when the page has none cached. A choice is written to both the visible client text and the
 * page's form. Whatever is chosen, the factory text and form field are cleared, and bindFactory is
 * called for the new client.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.util2.StringUtils;
import app.crypto.CipherUtil;

import java.util.ArrayList;

public final class ClientPickClickListener2 implements View.OnClickListener {
    public final TaskEditSingleInputPage page;

    public ClientPickClickListener2(TaskEditSingleInputPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        final TaskEditSingleInputPage f = this.page;
        f.hideSoftInput();
        // With an empty cached list, this click only starts a fetch through ClientLoadCallback2
        // with no follow-up runnable, and no dialog opens on this click.
        if (StringUtils.isListEmpty(this.page.clientList)) {
            RequestMaster.getAllClients(new ClientLoadCallback2(f, null));
            return;
        }
        new ClientSelectDialog(new ClientChooser() {
            @Override
            public void syncClients(Runnable callback) {
                // Lets the dialog ask for a fresh list; the runnable it passes is handed to
                // ClientLoadCallback2.
                RequestMaster.getAllClients(new ClientLoadCallback2(f, callback));
            }

            @Override
            public void onClientsChosen(String opt, ArrayList<ClientModel> selectedClients) {
                // Only the first selected client is used; an empty selection clears the client
                // text and the form's client.
                if (StringUtils.isListEmpty(selectedClients)) {
                    f.clientText.setText("");
                    f.form.client = null;
                } else {
                    ClientModel c = selectedClients.get(0);
                    f.clientText.setText(c.ClientName);
                    f.form.client = c;
                }

                // The factory is reset in both branches, then rebound with the new client, which
                // may be null, and two empty strings.
                f.factoryText.setText("");
                f.form.factory = null;
                f.bindFactory(f.form.client, "", "");
            }

            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                // Returns the page's own clientList reference, so the dialog works on the same
                // list the page caches.
                return f.clientList;
            }
        }, f.getResources().getString(R.string.quedingke)).show(f.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
