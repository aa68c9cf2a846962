/*
 * Passes the client's value as a request parameter for a factory list, and once the list arrives
 * copies it into the page's factories, sets up the page's factory chooser and makes a tap on the
 * page's date view open that chooser. fillParams runs before the load and onListLoaded after it,
 * both working on the page and client given at construction.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class CraftListAdapter implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {
    public final DriverInputNewTempPage page;
    public final ClientModel client;

    public CraftListAdapter(DriverInputNewTempPage page, ClientModel client) {
        this.page = page;
        this.client = client;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.client.Column1);
    }

    @Override
    public final void onListLoaded(List<FactoryEntity> list) {
        DriverInputNewTempPage p = this.page;
        // Clearing and refilling, rather than assigning a new list, keeps the same list object
        // that the page already holds.
        p.factories.clear();
        p.factories.addAll(list);
        DriverInputNewTempPage.setupFactoryChooser(p);
        p.dateView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DriverInputNewTempPage p = CraftListAdapter.this.page;
                p.factoryChooser.show(p.getcontext());
            }
        });
    }
}
