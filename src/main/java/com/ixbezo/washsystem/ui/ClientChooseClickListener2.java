/*
 * Opens a client picker from CraftOverDetailPageNew once clients are loaded, and otherwise loads
 * them first. The anonymous chooser reads the page's client list. It writes the chosen client's
 * name to actionView and its Column1 to typeCode, and reloads clients through
 * CraftOverClientLoadCallback when asked to sync.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import java.util.ArrayList;

/**
 * {@link CraftOverDetailPageNew} 客户选择按钮的点击监听器。
 *
 * <p>点击后，若 {@code outer.clients} 非空则打开 {@link ClientSelectDialog}；
 * 若客户列表为空则触发 {@link RequestMaster#getAllClients} 拉取客户列表。
 */
public final class ClientChooseClickListener2 implements View.OnClickListener {

    public final CraftOverDetailPageNew page;

    public ClientChooseClickListener2(CraftOverDetailPageNew craftOverDetailPageNew) {
        this.page = craftOverDetailPageNew;
    }

    @Override
    public void onClick(View v) {
        CraftOverDetailPageNew outer = this.page;
        outer.hideSoftInput();

        if (!StringUtils.isListEmpty(outer.clients)) {
            new ClientSelectDialog(new ClientChooser() {

                @Override
                public void onClientsChosen(String verifiedVal, ArrayList clients) {
                    // Only the first chosen client is used; an empty choice clears both the text
                    // and typeCode.
                    if (StringUtils.isListEmpty(clients)) {
                        outer.actionView.setText("");
                        outer.typeCode = "";
                    } else {
                        ClientModel item = (ClientModel) clients.get(0);
                        outer.actionView.setText(item.ClientName);
                        outer.typeCode = item.Column1;
                    }
                }

                @Override
                public ArrayList<ClientModel> getSelectedClients() {
                    return outer.clients;
                }

                @Override
                public void syncClients(Runnable onComplete) {
                    // The dialog's completion runnable is handed to the load callback together
                    // with the page.
                    CraftOverDetailPageNew outer2 = ClientChooseClickListener2.this.page;
                    RequestMaster.getAllClients(
                            new CraftOverClientLoadCallback(outer2, onComplete));
                }
            }, outer.getResources().getString(2131951943)).
                    show(outer.getSupportFragmentManager(),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // With no clients yet, a load starts without a completion runnable and no dialog opens
            // on this click.
            RequestMaster.getAllClients(new CraftOverClientLoadCallback(outer, null));
        }
    }

}
