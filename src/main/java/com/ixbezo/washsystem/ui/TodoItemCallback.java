/*
 * When the confirm dialog is accepted, it asks the owning listener's page to load a base result
 * with true as the first argument. The reply goes to a CraftFlagCallback that holds this callback,
 * which carries the item, and the dialog.
 */
package com.ixbezo.washsystem.ui;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.entity.CraftTodoItemData;

import dialog.ConfirmDialog;
import app.crypto.CipherUtil;

public final class TodoItemCallback implements ConfirmDialog.ConfirmDialogListener {
    public final CraftViewPageNew.TodoItemListener owner;
    public final CraftTodoItemData item;

    public TodoItemCallback(CraftViewPageNew.TodoItemListener owner, CraftTodoItemData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(@NonNull ConfirmDialog confirmDialog) {
        owner.page.loadBaseResultDataCommon(true, CipherUtil.decodeXorUtf8(new byte[]{}), new CraftFlagCallback(this, confirmDialog));
    }
}
