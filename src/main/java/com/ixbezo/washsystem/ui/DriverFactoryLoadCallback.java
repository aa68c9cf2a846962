/*
 * Loads the factories for a client and prepares the factory picker on DriverSingleInputPage.
 * fillParams sends the client's Column1 value. onListLoaded replaces the page's factory list,
 * rebuilds the factory dialog, preselects any factory whose guid equals the stored one, and makes
 * the factory view open the dialog.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class DriverFactoryLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {
    public final DriverSingleInputPage page;
    public final String factoryGuid;
    public final ClientModel client;

    public DriverFactoryLoadCallback(DriverSingleInputPage driverSingleInputPage, String str, ClientModel clientModel) {
        this.page = driverSingleInputPage;
        this.factoryGuid = str;
        this.client = clientModel;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.client.Column1);
    }

    @Override
    public final void onListLoaded(List<FactoryEntity> list) {
        DriverSingleInputPage driverSingleInputPage = this.page;
        driverSingleInputPage.factories.clear();
        driverSingleInputPage.factories.addAll(list);
        // initFactoryDialog runs after the list is refilled and before the preselection loop, so
        // the selection toggled below lands on the rebuilt dialog.
        DriverSingleInputPage.initFactoryDialog(driverSingleInputPage);
        if (!StringUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                FactoryEntity factoryEntity = list.get(i);
                // TextUtils.equals treats two nulls as equal, so a null stored guid matches a
                // factory with a null guid. The loop doesn't stop at a match, so with duplicate
                // guids each match is toggled and the last one becomes selectedFactory.
                if (TextUtils.equals(factoryEntity.factoryGuid, this.factoryGuid)) {
                    driverSingleInputPage.factoryDialog.toggleSelection(factoryEntity, driverSingleInputPage.factoryPicker);
                    driverSingleInputPage.selectedFactory = factoryEntity;
                }
            }
        }
        driverSingleInputPage.factoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverSingleInputPage driverSingleInputPage = DriverFactoryLoadCallback.this.page;
                driverSingleInputPage.factoryDialog.show(driverSingleInputPage.getcontext());
            }
        });
    }
}
