/*
 * Request callback for the factory list. fillParams adds the stored value under one request key.
 * When the list arrives, onListLoaded replaces the page's factories with it, rebuilds the picker
 * through initFactoryPicker and makes taps on clientTv open that picker.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

// Loads the factory list, then sets up the picker and opens it on a click on the client view.
public final class LoadFactoriesCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {

    public final ReceiveOrderImplPage page;
    public final String value;

    public LoadFactoriesCallback(ReceiveOrderImplPage receiveOrderImplPage, String value) {
        this.page = receiveOrderImplPage;
        this.value = value;
    }

    @Override
    public final void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.value);
    }

    @Override
    public final void onListLoaded(List<FactoryEntity> factories) {
        // Clearing first keeps repeated loads from stacking duplicate entries in the shared list.
        this.page.factories.clear();
        this.page.factories.addAll(factories);
        ReceiveOrderImplPage.initFactoryPicker(this.page);
        this.page.clientTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                page.factoryPicker.show(page.getcontext());
            }
        });
    }
}
