/*
 * Handles taps on the client name field of the repair query screen. It hides the keyboard first.
 * Once the fragment's shared clients list has entries, it opens a ClientSelectDialog backed by
 * that list. With an empty list it only starts a fetch of all clients through ClientListCallback,
 * so a later tap opens the dialog. A choice in the dialog writes the client name to the view and
 * Column1 to clientId, which the page query sends as a filter.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.view.View;

import app.util2.StringUtils;
import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ChooseClientClickListener implements View.OnClickListener {
    public final MyRepairFragement fragment;

    public ChooseClientClickListener(MyRepairFragement fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        MyRepairFragement fragment = this.fragment;

        fragment.hideKeyboard();

        if (!StringUtils.isListEmpty(fragment.clients)) {
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable callback) {
                    //重新刷新客户
                    RequestMaster.getAllClients(new ClientListCallback(fragment, callback));
                }

                @Override
                public final void onClientsChosen(String clientInfor, ArrayList clients) {
                    // An empty selection means the choice was cancelled, so both the shown name
                    // and the filter id are reset.
                    if (StringUtils.isListEmpty(clients)) {
                        //取消了选择
                        fragment.clientNameView.setText("");
                        fragment.clientId = "";
                    } else {
                        // Only the first chosen client is used, even when several come back.
                        ClientModel model = (ClientModel) clients.get(0);
                        fragment.clientNameView.setText(model.ClientName);
                        fragment.clientId = model.Column1;
                    }
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    return fragment.clients;
                }
            }, fragment.getResources().getString(R.string.please_choose_client))
                    .show(fragment.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getAllClients(new ClientListCallback(fragment, null));
        }
    }
}
