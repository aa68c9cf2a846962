/*
 * Confirm handler of the add-factory dialog on DriverInputNewTempPage: with a non-empty trimmed
 * name it sends the client's Column1 and name with the typed text through the page's
 * loadObjectData, and on success puts the returned factory first in page.factories as the only
 * selected one, shows its name and refreshes the chooser.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;
import android.view.View;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;

/** Adds a factory for the client from the typed name and makes it the page's factory. */
public final class AddRowClickListener implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final BrickLinearLayout.RowViews rowViews;
    public final DialogBuilder dialog;
    public final ChooseDialog chooseDialog;
    public final ClientModel client;

    public AddRowClickListener(DriverInputNewTempPage page, BrickLinearLayout.RowViews rowViews, DialogBuilder dialog, ChooseDialog chooseDialog, ClientModel client) {
        this.page = page;
        this.rowViews = rowViews;
        this.dialog = dialog;
        this.chooseDialog = chooseDialog;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        final String text = ActionHandler.getTrimmedText(rowViews.input);
        // An empty name shows a message and sends nothing; the dialog stays open.
        if (TextUtils.isEmpty(text)) {
            page.showMessage(2131952242);
            return;
        }
        // text is final so the anonymous callback's fillParams can read it when the request is
        // built.
        page.loadObjectData(true, new FactoryTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void onResult(Object obj) {
                FactoryEntity factory = (FactoryEntity) obj;
                // The dialog closes only from onResult, after a factory has come back.
                dialog.dismissDialog();
                // Deselecting every existing factory before the insert keeps a single selected
                // entry.
                for (FactoryEntity en : page.factories) {
                    en.setSelected(false);
                }
                page.factories.add(0, factory);
                factory.setSelected(true);
                page.factory = factory;
                page.dateView.setText(factory.factoryName);
                // Guarded because chooseDialog or its adapter can be null here.
                if (chooseDialog != null && chooseDialog.adapter != null) {
                    chooseDialog.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fillParams(HashMap params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.Column1);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.ClientName);
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
            }
        });
    }
}
