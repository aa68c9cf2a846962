/*
 * Handles taps on the client row: hides the soft keyboard, then opens ClientSelectDialog when the
 * page's clientList has entries. When the list is empty it requests all clients again instead.
 * ClientChooseCallback receives the entity, the page and the row, so the chosen client can be
 * applied to them.
 */
package com.ixbezo.washsystem.ui.incomedept;

import app.util2.StringUtils;

import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class SelectClientClickListener implements View.OnClickListener {
    public final IncomeDeptInputPage page;
    public final IncomeDeptEntity entity;
    public final BrickLinearLayout.TitleValueViews clientRow;

    public SelectClientClickListener(IncomeDeptEntity entity, IncomeDeptInputPage page, BrickLinearLayout.TitleValueViews clientRow) {
        this.page = page;
        this.entity = entity;
        this.clientRow = clientRow;
    }

    @Override
    public final void onClick(View view) {
        IncomeDeptInputPage page = this.page;
        ArrayList<ClientModel> data = page.clientList;
        // The keyboard is hidden in both branches, before either the dialog opens or the request
        // is sent.
        page.hideSoftInput();
        if (!StringUtils.isListEmpty(page.clientList)) {
            String hint = page.getString(R.string.op2_hint_client);
            new ClientSelectDialog(new ClientChooseCallback(entity, page, clientRow), hint, true, false).show(page.getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            // No dialog is created on this path; only a new client request is made, with the page
            // passed to IncomeDeptQueryCallback.
            RequestMaster.getAllClients(new IncomeDeptQueryCallback(page));
        }
    }
}
