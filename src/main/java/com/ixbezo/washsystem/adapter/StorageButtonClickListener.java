/*
 * Handles a tap on a storage row button. If the adapter has an item click handler, that handler
 * gets the tap and nothing else happens. Otherwise, when a fragment callback is set and the tapped
 * item is a ButtonGroupItem, a confirmation dialog is shown for the group's parent task.
 * Confirming hands the callback and task to ConfirmStorageListener, and cancelling goes to
 * DismissDialogListener.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.view.View;

import app.core.AppUpdater;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.ConfirmStorageListener;
import com.ixbezo.washsystem.ui.fragment.commu.DismissDialogListener;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew;
import dialog.ConfirmDialog;

public final class StorageButtonClickListener implements View.OnClickListener {
    public final StorageAdapter adapter;
    public final Tablizable tablizable;

    public StorageButtonClickListener(StorageAdapter adapter, Tablizable tablizable) {
        this.adapter = adapter;
        this.tablizable = tablizable;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.itemClick != null) {
            adapter.itemClick.subViewClickClick(tablizable, v);
            // Returning here keeps the dialog path from running while itemClick is set.
            return;
        }
        var callback = adapter.fragmentCallback;
        if (callback != null) {
            if (tablizable instanceof ButtonGroupItem) {
                var groupItem = (ButtonGroupItem) tablizable;
                // The group's parent must be a BaseStorageTaskListExpandable, because the cast is
                // not checked.
                var taskItem = (BaseStorageTaskListExpandable) groupItem.parent;
                StorageFragmentNew fragment = callback.getFragment();
                Activity activity = fragment.getActivity();
                var dialog = new ConfirmDialog.ConfirmDialogBuilder(activity);
                dialog.setTitle(2131952083);
                // A task whose fFlag is 0 gets the base message; any other value puts the string
                // used for the negative button in front of it.
                dialog.message = taskItem.fFlag == 0
                        ? fragment.getString(2131952984)
                        : (fragment.getString(2131951879) + fragment.getString(2131952984));
                dialog.setNegativeText(2131951879);
                dialog.setPositiveText(2131953183);
                // The colour is read through the application context, not the fragment.
                int fontBlue = AppUpdater.getContext().getResources().getColor(2131099745);
                dialog.setPositiveColor(fontBlue);
                // The listener holds the callback and this task, so confirming acts on the task
                // whose button was tapped.
                dialog.onPositive = new ConfirmStorageListener(callback, taskItem);
                dialog.onNegative = new DismissDialogListener();
                dialog.show();
            }
        }
    }
}
