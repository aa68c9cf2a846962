/*
 * Handles a click that sends the text typed into a dialog row to create a factory entry, then
 * selects that entry on the receipt page. The input is trimmed, and blank input only shows a
 * message. Otherwise the page loads a FactoryEntity, sending the client's Column1, the ClientName
 * and the typed text. When the reply arrives, every factory in the page's shared list is
 * deselected and the new one is put first and selected. The adapter and the label are then
 * refreshed, a clone is stored on the input item, and both the loading dialog and the entry dialog
 * close.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

public final class FactoryClickListener implements View.OnClickListener {
    public final BrickLinearLayout.RowViews brickHolder;
    public final ReceiptInputPage page;
    public final DialogBuilder loadingDialog;
    public final TextView factoryView;
    public final com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter listAdapter;
    public final DriverInputItem item;
    public final DialogBuilder dialog;
    public final ClientModel client;

    public FactoryClickListener(ReceiptInputPage page, BrickLinearLayout.RowViews holder, DialogBuilder loadingDialog, com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter listAdapter, TextView factoryView, DriverInputItem item, DialogBuilder dialog, ClientModel client) {
        this.page = page;
        this.brickHolder = holder;
        this.loadingDialog = loadingDialog;
        this.listAdapter = listAdapter;
        this.factoryView = factoryView;
        this.item = item;
        this.dialog = dialog;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        // The text is read once, here, and captured as final, so the request sends the value that
        // was read at click time.
        final String text = ActionHandler.getTrimmedText(brickHolder.input);
        if (TextUtils.isEmpty(text)) {
            page.showMessage(2131952242);
        } else {
            String method = CipherUtil.decodeXorUtf8(new byte[]{});
            // FactoryTypeToken makes the loader parse a BaseObjectDataResult of FactoryEntity, and
            // onResult casts the object it receives to that entity.
            page.loadObjectData(true, new FactoryTypeToken().getType(), method, new BaseLoadingEnjectActivity.ObjectCallback() {
                @Override
                public void onResult(Object obj) {
                    FactoryEntity factory = (FactoryEntity) obj;
                    loadingDialog.dismissDialog();
                    // All existing entries are deselected first, so the new factory ends up as the
                    // only selected entry.
                    for (FactoryEntity en : page.factories) {
                        en.setSelected(false);
                    }
                    // Both branches put the factory at the front: on a non-empty list, add(0, ...)
                    // shifts the others down, so [A, B] becomes [new, A, B].
                    if (StringUtils.isListEmpty(page.factories)) {
                        page.factories.add(factory);
                    } else {
                        page.factories.add(0, factory);
                    }
                    factory.setSelected(true);
                    listAdapter.notifyDataSetChanged();
                    factoryView.setText(factory.factoryName);
                    // The item gets its own cloned FactoryEntity rather than the object held in
                    // the page's factories list.
                    item.setFactory(factory.clone());
                    dialog.dismissDialog();
                }

                // The loader calls this to build the request parameters: the two client fields,
                // followed by the trimmed text.
                @Override
                public void fillParams(HashMap params) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.Column1);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), client.ClientName);
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
                }
            });
        }
    }
}
