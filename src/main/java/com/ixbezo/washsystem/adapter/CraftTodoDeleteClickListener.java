package com.ixbezo.washsystem.adapter;

import android.view.View;

import app.core.AppUpdater;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.CraftViewPageNew;
import com.ixbezo.washsystem.ui.DialogDismissListener2;
import com.ixbezo.washsystem.ui.TodoItemCallback;

import header.HeaderInflater;

import dialog.ConfirmDialog;

// Shows a confirmation dialog for a craft todo item.
public final class CraftTodoDeleteClickListener implements View.OnClickListener {
    public final CraftViewAdapterNew adapter;
    public final Tablizable item;

    public CraftTodoDeleteClickListener(CraftViewAdapterNew adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CraftViewPageNew.TodoItemListener listener = adapter.pageListener;
        // The click does nothing when there is no page listener or when the item is not a
        // CraftTodoItemData.
        if (listener != null) {
            if (item instanceof CraftTodoItemData) {
                CraftTodoItemData itemIn = (CraftTodoItemData) item;
                CraftViewPageNew pageNew = listener.page;

                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(pageNew.getcontext());

                builder.setTitle(2131952951);

                StringBuilder str = new StringBuilder();
                // The message is the plural delete text followed by one of two endings: a
                // craftFlag of 0 picks the delete hint, and any other value picks the online hint.
                HeaderInflater.appendResString(R.string.craft_delete_plural_end, str);

                String tip = str.append(
                        itemIn.craftFlag == 0 ?
                                AppUpdater.getContext().getString(R.string.craft_delete_hint_end)
                                :
                                AppUpdater.getContext().getString(R.string.craft_online_hint_end)
                ).toString();
                builder.message = tip;

                builder.setNegativeText(R.string.cancel);
                builder.setPositiveText(R.string.sentence_ok);
                builder.setNegativeColor(pageNew.getResources().getColor(R.color.canceltextcolor));
                // The confirm action is delegated, so this listener does not remove anything
                // itself.
                builder.onPositive = new TodoItemCallback(listener, itemIn);
                builder.onNegative = new DialogDismissListener2();
                builder.show();
            }
        }
    }
}
