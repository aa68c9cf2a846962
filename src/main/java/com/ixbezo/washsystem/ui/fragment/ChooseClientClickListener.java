/*
 * Opens the client picker for ManualFactureFragment and writes the result back into it. The dialog
 * starts from the current selection's Column1, or an empty string when no client is chosen. An
 * empty result clears the name label and sets selectedClient to null; otherwise the first returned
 * client's name is shown and it becomes selectedClient. PageLoadCallback reads that client's
 * Column1 on every later list request.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog2;
import com.ixbezo.washsystem.ui.chooseclient.SelectionCallback;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class ChooseClientClickListener implements View.OnClickListener {

    public final ManualFactureFragment fragment;

    public ChooseClientClickListener(ManualFactureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not stay over the dialog.
        fragment.hideKeyboard();
        new ClientSelectDialog2(fragment.getResources().getString(R.string.bottom_label_client), false, true, new SelectionCallback<ClientModel>() {
            @Override
            public void onSelected(ArrayList clients) {
                if (StringUtils.isListEmpty(clients)) {
                    fragment.clientNameView.setText("");
                    fragment.selectedClient = null;
                    return;
                }
                // Only the first client is used even if the dialog returns several.
                ClientModel clientModel = (ClientModel) clients.get(0);
                fragment.clientNameView.setText(clientModel.ClientName);
                fragment.selectedClient = clientModel;
            }
        }, fragment.selectedClient == null ? "" : fragment.selectedClient.Column1).show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
