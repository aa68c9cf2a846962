/*
 * Opens a searchable client picker when the fragment's filter view is clicked, and loads clients
 * on demand. If the fragment's client list is empty, it requests all clients with a callback that
 * clicks tvFilter again after a status-1 load, so the dialog opens on the second pass with data.
 * Otherwise it shows a ClientSelectDialog backed by an anonymous ClientChooser. That chooser can
 * reload the list, hands out the fragment's clients as its data, and writes the first chosen
 * client's Column1 and name back into the fragment.
 */
package com.ixbezo.washsystem.ui.Velnedor.fragment;

import android.content.res.Resources;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientChooseClickListener implements android.view.View.OnClickListener {
    public final VelnedorOperatorFragment fragment;

    public ClientChooseClickListener(VelnedorOperatorFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onClick(android.view.View v) {
        VelnedorOperatorFragment frag = this.fragment;
        // The keyboard is hidden before either path runs, so it is down whether the list loads
        // first or the dialog opens at once.
        frag.hideKeyboard();

        if (StringUtils.isListEmpty(frag.clients)) {
            // Load the client list first, then open the chooser again
            Runnable click = new Runnable() {
                @Override
                public final void run() {
                    // This re-click runs only after a status-1 load; on a failure or any other
                    // status the load callback only shows a message, so no second click happens.
                    ClientChooseClickListener.this.fragment.tvFilter.performClick();
                }
            };
            AllClientLoadCallback cb = new AllClientLoadCallback(frag, click);
            RequestMaster.getAllClients(cb);
            return;
        }

        ClientChooser chooser = new ClientChooser() {
            @Override
            public final void syncClients(Runnable callback) {
                int tab = VelnedorOperatorFragment.ZERO_INDEX;
                AllClientLoadCallback cb = new AllClientLoadCallback(
                        ClientChooseClickListener.this.fragment, callback);
                // The dialog's own callback is handed to the load, so it runs only after the
                // fragment's clients list has been replaced.
                RequestMaster.getAllClients(cb);
            }

            @Override
            public final void onClientsChosen(String key, ArrayList newlyChosen) {
                // An empty selection sets lastQuery and the displayed name to an empty string;
                // otherwise only the first chosen client is read.
                String column1 = StringUtils.isListEmpty(newlyChosen) ? ""
                        : ((ClientModel) newlyChosen.get(0)).Column1;
                ClientChooseClickListener.this.fragment.lastQuery = column1;

                String clientName = "";
                if (!StringUtils.isListEmpty(newlyChosen)) {
                    clientName = ((ClientModel) newlyChosen.get(0)).ClientName;
                }

                // statusText and the filter text are set from the same name, so they stay in step.
                ClientChooseClickListener.this.fragment.statusText = clientName;
                ClientChooseClickListener.this.fragment.tvFilter.setText(clientName);
            }

            @Override
            public final ArrayList<ClientModel> getSelectedClients() {
                // Returns the fragment's own list rather than a copy, so the dialog sees the
                // contents that syncClients replaces.
                return ClientChooseClickListener.this.fragment.clients;
            }
        };

        Resources res = frag.getResources();
        // The search hint comes from a string resource.
        String hint = res.getString(R.string.search_client);

        ClientSelectDialog dialog = new ClientSelectDialog(chooser, hint, true, true);
        dialog.show(frag.getParentFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
