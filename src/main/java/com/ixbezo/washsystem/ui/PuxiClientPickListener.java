/*
 * Opens client selection for the client field of a PuxiListPage. After hiding the soft input, it
 * fetches all clients through AllClientCallback with no follow-up when the page's clientList is
 * empty. Otherwise it shows a ClientSelectDialog over that list, and the choice sets
 * clientSelector and selectedClient.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;

import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

/**
 * 选择客户的点击事件
 */
public final class PuxiClientPickListener implements View.OnClickListener {

    public final PuxiListPage page;

    public PuxiClientPickListener(PuxiListPage pageIn) {
        page = pageIn;
    }

    @Override
    public void onClick(View v) {
        page.hideSoftInput();
        // With an empty list, this click only starts the fetch and no dialog is shown.
        if (StringUtils.isListEmpty(page.clientList)) {
            RequestMaster.getAllClients(new AllClientCallback(page, null));
        } else {

            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable runnable) {
                    // The dialog's runnable is passed on, and AllClientCallback runs it after
                    // appending the fetched clients, but only when the reply status is 1.
                    RequestMaster.getAllClients(new AllClientCallback(page, runnable));
                }

                @Override
                public void onClientsChosen(String json, ArrayList list) {
                    // An empty choice clears the text and selectedClient; otherwise only the first
                    // chosen client is kept.
                    if (StringUtils.isListEmpty(list)) {
                        page.clientSelector.setText("");
                        page.selectedClient = null;
                        return;
                    }
                    ClientModel model = (ClientModel) list.get(0);
                    page.clientSelector.setText(model.ClientName);
                    page.selectedClient = model;
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return page.clientList;
                }
            }, page.getResources().getString(R.string.title_client_pick));
            byte[] cipher = {};
            dialog.show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(cipher));
        }
    }
}
