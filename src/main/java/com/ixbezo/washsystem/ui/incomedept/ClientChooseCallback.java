/*
 * Bridges a client chooser to the income input page. A sync request refreshes the page's
 * clientList, and that same list is reported back as the current selection. The first chosen
 * client is written both into the visible row and into the entity being edited. The page, the row
 * views and the entity are shared references, so any change made here is seen directly by their
 * owners.
 */
package com.ixbezo.washsystem.ui.incomedept;

import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class ClientChooseCallback implements ClientChooser {
    public final IncomeDeptInputPage page;

    public final BrickLinearLayout.TitleValueViews clientRow;

    public final IncomeDeptEntity entity;

    public ClientChooseCallback(IncomeDeptEntity entity, IncomeDeptInputPage page, BrickLinearLayout.TitleValueViews clientRow) {
        this.page = page;
        this.clientRow = clientRow;
        this.entity = entity;
    }


    @Override
    public final void syncClients(Runnable successfulCallback) {
        // The response is handled by IncomeDeptQueryCallback, which refills page.clientList, the
        // same list getSelectedClients returns.
        RequestMaster.getAllClients(new IncomeDeptQueryCallback(page));
    }

    @Override
    public final void onClientsChosen(String button, ArrayList<ClientModel> datas) {
        // Only the first chosen client is kept. An empty list clears both the row text and
        // entity.client.
        if (!StringUtils.isListEmpty(datas)) {
            clientRow.value.setText(datas.get(0).ClientName);
            entity.client = datas.get(0);
        } else {
            clientRow.value.setText("");
            entity.client = null;
        }
    }

    @Override
    public final ArrayList<ClientModel> getSelectedClients() {
        return page.clientList;
    }
}
