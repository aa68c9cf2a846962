/*
 * Opens a client search dialog on click and applies the chosen client to the stocks fragment, then
 * reruns the fragment's search by clicking its search button. When the fragment has no clients
 * yet, the click only starts a load, and the user must click again to see the dialog. The
 * anonymous chooser reads and refreshes the fragment's own client list, so the dialog works on the
 * fragment's current data. A chosen client sets the fragment's header text and search keyword.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSearchDialog;

import java.util.ArrayList;

public final class ChooseClientClickListener implements View.OnClickListener {

    /**
     * Held so each callback below can read and write the fragment's shared fields.
     */
    public final StocksViewFragment fragment;

    public ChooseClientClickListener(StocksViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        // A null or empty client list leaves the chooser nothing to offer, so this click starts a
        // load and stops there.
        if (StringUtils.isListEmpty(fragment.clients)) {
            fragment.loadClients();
            return;
        }
        ClientSearchDialog dialog = new ClientSearchDialog(new ClientChooser() {
            @Override
            public ArrayList<ClientModel> getSelectedClients() {
                return fragment.clients;
            }

            @Override
            public void syncClients(Runnable updateCompleted) {
                // The refresh is passed to the fragment's own loader, which fills the same list
                // that getSelectedClients returns.
                fragment.loadClients();
            }

            @Override
            public void onClientsChosen(String type, ArrayList<ClientModel> chosenClients) {
                // An empty choice resets both the header and the keyword, so the next search does
                // not reuse the previous client's keyword.
                if (StringUtils.isListEmpty(chosenClients)) {
                    fragment.headerText.setText("");
                    fragment.keyword = "";
                } else {
                    // Only the first chosen client counts: its name goes in the header and its
                    // Column1 value becomes the search keyword.
                    ClientModel client = chosenClients.get(0);
                    fragment.headerText.setText(client.ClientName);
                    fragment.keyword = client.Column1;
                }
                // Simulating a tap runs the fragment's existing search path with the new keyword.
                fragment.searchButton.performClick();
            }
        }, fragment.getResources().getString(R.string.chooseprodect2));
        dialog.show(fragment.getActivity().getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
