/*
 * Handles the reply to a request for all clients made for ContractListFragment. On a success
 * status it appends the returned clients to the fragment's shared clients list and then runs an
 * optional completion action; on any other status it shows the server's message.
 */
package com.ixbezo.washsystem.ui.contract;

import app.error.ViewHelper;
import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public final class ClientListCallback2 extends ResponseCallback {

    public final ContractListFragment page;
    public final Runnable onLoaded;

    public ClientListCallback2(ContractListFragment page, Runnable onLoaded) {
        // onSuccess casts its argument to the same AllClientEntity class that is passed here.
        super(AllClientEntity.class);
        this.page = page;
        this.onLoaded = onLoaded;
    }

    @Override
    
    public void onError(Exception exception) {
        ContractListFragment page = this.page;
        page.showMessage(ViewHelper.describeException(exception));
    }

    @Override
    
    public void onSuccess(Object o) {
        AllClientEntity result = (AllClientEntity) o;
        ResultEntity status = result.result;
        ContractListFragment page = this.page;
        if (status.status == 1) {
            ArrayList<ClientModel> clientList = result.data.clientList;
            List<ClientModel> clients = page.clients;
            // Clients are appended, not replaced, so a second successful load adds the same
            // clients to page.clients again.
            clients.addAll(clientList);
            Runnable onLoaded = this.onLoaded;
            // onLoaded may be null: the fragment's first load passes null, while the client
            // dialog's sync passes its own finish action.
            if (onLoaded != null) {
                onLoaded.run();
            }
        } else {
            page.showMessage(status.message);
        }
    }
}
