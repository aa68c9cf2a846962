/*
 * Click handler for the client name field on the manager edit page. With a cached client list, it
 * marks the entry whose Column1 equals the main item's clientGuid as selected and opens a
 * ClientSelectDialog over that same list. With no cache, it loads clients first and then clicks
 * the field again, so this handler runs a second time and can open the dialog. The dialog's choice
 * is written into mainItem and shown in the name view.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ClientPickClickListener implements View.OnClickListener {
    public final VelnedorManagerEditPage page;

    public ClientPickClickListener(VelnedorManagerEditPage velnedorManagerEditPage) {
        this.page = velnedorManagerEditPage;
    }

    @Override
    public final void onClick(View view) {
        VelnedorManagerEditPage editPage = this.page;
        // The keyboard is hidden before the dialog or the load so it does not stay over the
        // picker.
        editPage.hideSoftInput();
        ArrayList<ClientModel> clients = editPage.clientList;
        if (!StringUtils.isListEmpty(clients)) {
            if (!StringUtils.isListEmpty(clients)) {
                // Every client's selected flag is recomputed, so a flag left from an earlier pick
                // is cleared once it no longer matches clientGuid.
                for (ClientModel model : clients) {
                    model.setSelected(TextUtils.equals(model.Column1, editPage.mainItem.clientGuid));
                }
            }
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable runnable) {
                    int pageType = VelnedorManagerEditPage.DEFAULT_FLAG;
                    VelnedorManagerEditPage target = ClientPickClickListener.this.page;
                    RequestMaster.getAllClients(new ClientListCallback(target, runnable));
                }

                @Override
                public final void onClientsChosen(String s, ArrayList list) {
                    VelnedorManagerEditPage target = ClientPickClickListener.this.page;
                    // Only the first chosen client is used. An empty or null list sets both
                    // clientGuid and clientName to empty strings.
                    target.mainItem.clientGuid = StringUtils.isListEmpty(list) ? "" : ((ClientModel) list.get(0)).Column1;
                    target.mainItem.clientName = !StringUtils.isListEmpty(list) ? ((ClientModel) list.get(0)).ClientName : "";
                    target.clientNameView.setText(target.mainItem.clientName);
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    return ClientPickClickListener.this.page.clientList;
                }
            }, editPage.getResources().getString(2131951943), true, true)
                    .show(editPage.getSupportFragmentManager(),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // The retry clicks the name view again. ClientListCallback runs it only on status 1, after
        // clientList has been refilled.
        Runnable retry = new Runnable() {
            @Override
            public final void run() {
                ClientPickClickListener.this.page.clientNameView.performClick();
            }
        };
        RequestMaster.getAllClients(new ClientListCallback(editPage, retry));
    }
}
