package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;

import collection.CollectionUtil;

import java.util.ArrayList;

public final class GetToDoCraftPage$ClientNameClickListener$ChooserCallback implements ClientChooser {
    public final GetToDoCraftPage$ClientNameClickListener owner;

    public GetToDoCraftPage$ClientNameClickListener$ChooserCallback(GetToDoCraftPage$ClientNameClickListener listener) {
        owner = listener;
    }

    @Override
    public final void syncClients(Runnable runnable) {
        RequestMaster.getAllClients(new ClientListCallback6(owner.activity, runnable));
    }

    @Override
    public final void onClientsChosen(String callbackName, ArrayList list) {
        if (CollectionUtil.isListEmpty(list)) {
            owner.activity.clientNameView.setText("");
            owner.activity.clientCode = "";
        } else {
            ClientModel model = (ClientModel) list.get(0);
            owner.activity.clientNameView.setText(model.ClientName);
            owner.activity.clientCode = model.Column1;
        }
    }

    @Override
    public final ArrayList<ClientModel> getSelectedClients() {
        return owner.activity.clients;
    }


}
