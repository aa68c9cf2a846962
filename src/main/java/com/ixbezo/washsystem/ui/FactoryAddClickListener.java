/*
 * Handles the confirm button of an add-factory dialog. It reads the typed name, rejects it when
 * empty and otherwise posts it together with the client's Column1 and ClientName. The response is
 * a FactoryEntity. On success, the add dialog closes, the new factory is put at the top of the
 * chooser's list and selected through the page's factoryPicker, and the list is redrawn.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;
import java.util.List;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

public final class FactoryAddClickListener implements View.OnClickListener {
    public final DriverSingleInputPage page;
    public final BrickLinearLayout.RowViews rowViews;
    public final DialogBuilder dialog;
    public final ChooseDialog chooseDialog;
    public final ClientModel client;

    public FactoryAddClickListener(DriverSingleInputPage page, BrickLinearLayout.RowViews rowViews,
            DialogBuilder dialog, ChooseDialog chooseDialog, ClientModel client) {
        this.page = page;
        this.rowViews = rowViews;
        this.dialog = dialog;
        this.chooseDialog = chooseDialog;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected before any
        // request is made.
        String factoryName = ActionHandler.getTrimmedText(rowViews.input);
        boolean empty = TextUtils.isEmpty(factoryName);
        DriverSingleInputPage page = this.page;
        if (empty) {
            page.showMessage(2131952242);
            return;
        }
        // The client stored at construction, not the page's current selectedClient, supplies the
        // id and name sent with the factory name.
        page.loadObjectData(true, new TypeToken<BaseObjectDataResult<FactoryEntity>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public final void fillParams(HashMap map) {
                String key = CipherUtil.decodeXorUtf8(new byte[]{});
                ClientModel client = FactoryAddClickListener.this.client;
                map.put(key, client.Column1);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.ClientName);
                map.put(CipherUtil.decodeXorUtf8(new byte[]{}), factoryName);
            }

            @Override
            public final void onResult(Object o) {
                // onResult receives the FactoryEntity itself, not the wrapper that the weight
                // focus listeners get from loadRawObjectData.
                FactoryEntity entity = (FactoryEntity) o;
                FactoryAddClickListener listener = FactoryAddClickListener.this;
                listener.dialog.dismissDialog();
                ChooseDialog chooser = listener.chooseDialog;
                List data = chooser.adapter.getData();
                // An empty list gets a plain add; otherwise the new factory is inserted at index 0
                // so it appears first.
                if (StringUtils.isListEmpty(data)) {
                    data.add(entity);
                } else {
                    data.add(0, entity);
                }
                // Passes the page's factoryPicker, the picker the chooser was built with in
                // initFactoryDialog, when selecting the new entry; the adapter is then notified to
                // redraw.
                chooser.toggleSelection(entity, listener.page.factoryPicker);
                chooser.adapter.notifyDataSetChanged();
            }
        });
    }
}
