/*
 * Reacts to a tap on the client field of ESendReceiptPage. If the page already holds clients, it
 * shows a ClientSelectDialog. The dialog's chooser reads the page's client list, refetches through
 * AllClientCallback when asked, and writes the picked client's name and code back to the page. If
 * the list is empty, the tap only starts a fetch, so the dialog appears on a later tap.
 */
package com.ixbezo.washsystem.ui.ESendReceipt;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import java.util.ArrayList;

public final class ChooseClientClickListener implements View.OnClickListener {
    private final ESendReceiptPage page;

    public ChooseClientClickListener(ESendReceiptPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before either branch runs.
        page.hideSoftInput();
        if (!StringUtils.isListEmpty(page.clients)) {
            new ClientSelectDialog(new ClientChooser() {
                @Override
                public void syncClients(final Runnable onDone) {
                    RequestMaster.getAllClients(new AllClientCallback(page, onDone));
                }

                @Override
                public void onClientsChosen(String clientName, ArrayList models) {
                    // An empty pick clears both the shown name and the code, so later list
                    // requests send an empty client filter.
                    if (StringUtils.isListEmpty(models)) {
                        page.clientView.setText("");
                        page.clientCode = "";
                    } else {
                        // Only the first chosen model is used. Its Column1 becomes the client code
                        // sent with each list request.
                        ClientModel model = (ClientModel) models.get(0);
                        page.clientView.setText(model.ClientName);
                        page.clientCode = model.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    // Returns the page's own list object, so the dialog sees clients appended by
                    // later syncs.
                    return page.clients;
                }
            }, page.getResources().getString(R.string.global_title_xzgys)).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            RequestMaster.getAllClients(new AllClientCallback(page,null));
        }
    }
}
