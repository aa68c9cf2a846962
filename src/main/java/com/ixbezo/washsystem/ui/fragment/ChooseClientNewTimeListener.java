/*
 * Opens the client picker for ManufactureQueryNewTimeControl and writes the result back into its
 * CgTv label and client field. The dialog starts from the current client's Column1, or an empty
 * string when none is chosen. An empty result clears both the label and the field, and any other
 * result takes its first client.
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

public final class ChooseClientNewTimeListener implements View.OnClickListener {

    public final ManufactureQueryNewTimeControl fragment;

    public ChooseClientNewTimeListener(ManufactureQueryNewTimeControl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        new ClientSelectDialog2(fragment.getResources().getString(R.string.bottom_label_client), false, true, new SelectionCallback<ClientModel>() {
            @Override
            public void onSelected(ArrayList clients) {
                // A null or empty list resets the selection, so the label and the field never
                // disagree.
                if (StringUtils.isListEmpty(clients)) {
                    fragment.CgTv.setText("");
                    fragment.client = null;
                    return;
                }
                // Further clients in the list are ignored.
                ClientModel clientModel = (ClientModel) clients.get(0);
                fragment.CgTv.setText(clientModel.ClientName);
                fragment.client = clientModel;
            }
        }, fragment.client == null ? "" : fragment.client.Column1).show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }
}
