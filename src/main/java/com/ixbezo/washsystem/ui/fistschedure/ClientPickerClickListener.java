/*
 * Opens client selection when the client name view is tapped. If clients are already loaded, it
 * shows a ClientSelectDialog backed by the fragment's clientList. The dialog refreshes that list
 * through AllClientRequest and writes the chosen name and id back to the fragment. If no clients
 * are loaded, the tap only starts a fetch, so the dialog can open on a later tap.
 */
package com.ixbezo.washsystem.ui.fistschedure;

import app.util2.StringUtils;

import android.view.View;

import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientPickerClickListener implements View.OnClickListener {
    public final FirstScheduleNew activity;
    public ClientPickerClickListener(FirstScheduleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 先隐藏键盘
        activity.hideKeyboard();
        // 检查列表是否有值
        if (!StringUtils.isListEmpty(activity.clientList)) {
            //弹出列表
            ClientSelectDialog dialog = new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(Runnable onSuccess) {
                    RequestMaster.getAllClients(new AllClientRequest(activity , onSuccess));
                }

                @Override
                public void onClientsChosen(String clientName, ArrayList clients) {
                    // An empty choice clears both the shown name and clientId. Otherwise only the
                    // first chosen client is used, and its Column1 becomes the id that
                    // LoadCallback sends with each page.
                    if (StringUtils.isListEmpty(clients)) {
                        activity.clientNameView.setText("");
                        activity.clientId = "";
                    } else {
                        ClientModel theClient = (ClientModel) clients.get(0);
                        activity.clientNameView.setText(theClient.ClientName);
                        activity.clientId = theClient.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return activity.clientList;
                }
            } , activity.getResources().getString(R.string.delivery_list_please_select_client));
            dialog.show(activity.getFragmentManager(), ColorResolver.decodeXorUtf8(new byte[]{}));
        } else {

            RequestMaster.getAllClients(new AllClientRequest(activity , null));
        }
    }
}
