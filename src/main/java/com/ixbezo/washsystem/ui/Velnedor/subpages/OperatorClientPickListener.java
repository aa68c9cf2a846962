/*
 * Opens the client picker for the operator edit page. If clients is already cached, it flags the
 * entry matching mainItem.clientGuid by Column1 and shows a ClientSelectDialog reading that list.
 * Otherwise it loads clients first and re-clicks the name view so this handler runs again. A
 * choice from the dialog updates mainItem's clientGuid and clientName and the visible name.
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

public final class OperatorClientPickListener implements View.OnClickListener {
    public final VelnedorOperatorEditPage page;

    public OperatorClientPickListener(VelnedorOperatorEditPage velnedorOperatorEditPage) {
        this.page = velnedorOperatorEditPage;
    }

    @Override
    public final void onClick(View view) {
        VelnedorOperatorEditPage editPage = this.page;
        // The soft keyboard is closed before either branch so it does not cover the dialog.
        editPage.hideSoftInput();
        ArrayList<ClientModel> clients = editPage.clients;
        if (!StringUtils.isListEmpty(clients)) {
            if (!StringUtils.isListEmpty(clients)) {
                // Each client's selected flag is recomputed from clientGuid, clearing any stale
                // selection from an earlier pick.
                for (ClientModel model : clients) {
                    model.setSelected(TextUtils.equals(model.Column1, editPage.mainItem.clientGuid));
                }
            }
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public final void syncClients(Runnable runnable) {
                    // A dialog refresh reloads into the same clients list returned by
                    // getSelectedClients, then calls the dialog's runnable.
                    int pageType = VelnedorOperatorEditPage.DEFAULT_VALUE;
                    VelnedorOperatorEditPage target = OperatorClientPickListener.this.page;
                    RequestMaster.getAllClients(new OperatorClientListCallback(target, runnable));
                }

                @Override
                public final void onClientsChosen(String s, ArrayList list) {
                    VelnedorOperatorEditPage target = OperatorClientPickListener.this.page;
                    // Only the first chosen client counts. An empty or null choice clears both the
                    // guid and the name to empty strings.
                    target.mainItem.clientGuid = StringUtils.isListEmpty(list) ? "" : ((ClientModel) list.get(0)).Column1;
                    target.mainItem.clientName = !StringUtils.isListEmpty(list) ? ((ClientModel) list.get(0)).ClientName : "";
                    target.clientNameView.setText(target.mainItem.clientName);
                }

                @Override
                public final ArrayList<ClientModel> getSelectedClients() {
                    return OperatorClientPickListener.this.page.clients;
                }
            }, editPage.getResources().getString(2131951943), true, true)
                    .show(editPage.getSupportFragmentManager(),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        // The re-click runs only after OperatorClientListCallback has refilled clients with status
        // 1.
        Runnable retry = new Runnable() {
            @Override
            public final void run() {
                OperatorClientPickListener.this.page.clientNameView.performClick();
            }
        };
        RequestMaster.getAllClients(new OperatorClientListCallback(editPage, retry));
    }
}
