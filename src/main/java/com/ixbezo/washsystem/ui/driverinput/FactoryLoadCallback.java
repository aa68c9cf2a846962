/*
 * Supplies the request parameter for a client's factory list and stores the loaded factories on a
 * receipt input page. fillParams adds the client's Column1 value to the request map, and
 * onListLoaded replaces the page's factory list and clears the factory on each input item.
 */
package com.ixbezo.washsystem.ui.driverinput;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FactoryLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {
    public final ReceiptInputPage page;
    public final ClientModel client;

    public FactoryLoadCallback(ReceiptInputPage receiptInputPage, ClientModel clientModel) {
        this.page = receiptInputPage;
        this.client = clientModel;
    }

    @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.ListWithParamsCallback
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.client.Column1);
    }

    @Override // com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity.ListWithParamsCallback
    public final void onListLoaded(List<FactoryEntity> list) {
        ReceiptInputPage receiptInputPage = this.page;
        receiptInputPage.factories.clear();
        receiptInputPage.factories.addAll(list);
        // Clearing each item's factory keeps items from holding a factory chosen under an earlier
        // list, which the new client's list may not contain.
        Iterator<DriverInputItem> it = receiptInputPage.items.iterator();
        while (it.hasNext()) {
            it.next().setFactory(null);
        }
    }
}
