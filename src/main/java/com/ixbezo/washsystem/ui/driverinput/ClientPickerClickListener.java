/*
 * Opens a client selection dialog for a receipt input page, or first fetches the client list when
 * the page has none yet. The dialog reads the page's clients and can refresh them through the
 * all-clients request, passing its own task on so that it runs after the list is filled. It then
 * reports the chosen clients back. The first chosen client becomes the page's client and its name
 * fills the hint text, after which that client's factory list is loaded; a failed load clears the
 * factories.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class ClientPickerClickListener implements View.OnClickListener {
    public final ReceiptInputPage page;

    public ClientPickerClickListener(ReceiptInputPage receiptInputPage) {
        this.page = receiptInputPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReceiptInputPage receiptInputPage = this.page;
        receiptInputPage.hideSoftInput();
        // With an empty client list no dialog opens and the click only fetches clients, so a
        // second tap is needed to pick one.
        if (!StringUtils.isListEmpty(receiptInputPage.clients)) {
            new ClientSelectDialog(new ClientChooser() {
                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final void syncClients(Runnable runnable) {
                    int i = ReceiptInputPage.DEFAULT_INDEX;
                    ReceiptInputPage receiptInputPage2 = ClientPickerClickListener.this.page;
                    RequestMaster.getAllClients(new ClientListCallback(receiptInputPage2, runnable));
                }

                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final void onClientsChosen(String str, ArrayList<ClientModel> arrayList) {
                    boolean isEmpty = StringUtils.isListEmpty(arrayList);
                    ReceiptInputPage receiptInputPage2 = ClientPickerClickListener.this.page;
                    if (isEmpty) {
                        receiptInputPage2.hintText.setText("");
                        receiptInputPage2.client = null;
                    } else {
                        ClientModel clientModel = arrayList.get(0);
                        receiptInputPage2.hintText.setText(clientModel.ClientName);
                        receiptInputPage2.client = clientModel;
                    }
                    ClientModel clientModel2 = receiptInputPage2.client;
                    // With no client there is nothing to load factories for, so a message is shown
                    // and no request is made.
                    if (clientModel2 == null) {
                        receiptInputPage2.showMessage(R.string.ixbezo_string_000768);
                        return;
                    }
                    // FactoryLoadCallback adds the client's Column1 value to the request and
                    // stores the returned factories; ClearFactoriesCallback runs on failure and
                    // empties them.
                    receiptInputPage2.loadDirectList(false, new FactoryListTypeToken().getType(),
                            CipherUtil.decodeXorUtf8(new byte[]{}), new FactoryLoadCallback(receiptInputPage2, clientModel2),
                            true, new ClearFactoriesCallback(receiptInputPage2));
                }

                @Override // com.ixbezo.washsystem.ui.chooseclient.ClientChooser
                public final ArrayList<ClientModel> getSelectedClients() {
                    return ClientPickerClickListener.this.page.clients;
                }
            }, receiptInputPage.getResources().getString(R.string.publish4)).show(receiptInputPage.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        RequestMaster.getAllClients(new ClientListCallback(receiptInputPage, null));
    }
}
