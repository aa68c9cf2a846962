/*
 * Click handler for the client field of ReworkSubmitOverFragment. It hides the keyboard, then
 * checks the fragment's clientList. If the list is empty it only requests the clients, so a later
 * click is needed to open the picker. Otherwise it opens a ClientSelectDialog backed by that list.
 * The chosen client comes back as the name shown in submitView and its Column1 value stored in the
 * fragment's keyword.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.View;

import app.util2.StringUtils;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientSelectClickListener implements android.view.View.OnClickListener {

    public final ReworkSubmitOverFragment fragment;

    public ClientSelectClickListener(ReworkSubmitOverFragment reworksubmitoverfragment) {
        fragment = reworksubmitoverfragment;
    }

    @Override
    public final void onClick(View view) {
        ReworkSubmitOverFragment reworksubmitoverfragment = fragment;
        reworksubmitoverfragment.hideKeyboard();
        // An empty list means clients have not loaded yet; the else branch fetches them without
        // opening any dialog.
        if (!StringUtils.isListEmpty(reworksubmitoverfragment.clientList))
            (new ClientSelectDialog(new ClientChooser() {

                @Override
                public final void syncClients(Runnable runnable) {
                    // AllClientOverRequest runs the dialog's runnable only after a status-1 reply
                    // has been appended to clientList.
                    RequestMaster.getAllClients(new AllClientOverRequest(fragment, runnable));
                }

                @Override
                public final void onClientsChosen(String s, ArrayList arraylist) {
                    // An empty selection clears both the shown name and keyword; otherwise only
                    // the first chosen client is used, e.g. choosing three clients keeps only
                    // index 0.
                    if (StringUtils.isListEmpty(arraylist)) {
                        fragment.submitView.setText("");
                        fragment.keyword = "";
                    } else {
                        ClientModel clientmodel = (ClientModel)arraylist.get(0);
                        fragment.submitView.setText(clientmodel.ClientName);
                        fragment.keyword = clientmodel.Column1;
                    }
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    // Returns the fragment's own list object, the same one the request callbacks
                    // append to.
                    return fragment.clientList;
                }

            }, fragment.getResources().getString(2131951943))).show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        else
            RequestMaster.getAllClients(new AllClientOverRequest(fragment, null));
    }
}
