/*
 * Loads the factories for a client into TaskEditSingleInputPage. fillParams sends the client's
 * Column1 value. onListLoaded replaces the page's factory list and refreshes the picker adapter if
 * one exists. It then marks the factory matching the stored guid as selected, shows its name and
 * makes the factory text open the factory dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;
import java.util.List;

public final class TaskEditFactoryLoadCallback implements BaseLoadingEnjectActivity.ListWithParamsCallback<FactoryEntity> {
    public final TaskEditSingleInputPage page;
    public final String factoryGuid;
    public final ClientModel client;

    public TaskEditFactoryLoadCallback(TaskEditSingleInputPage taskEditSingleInputPage, String str, ClientModel clientModel) {
        this.page = taskEditSingleInputPage;
        this.factoryGuid = str;
        this.client = clientModel;
    }

    @Override
    public final void fillParams(HashMap hashMap) {
        hashMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), this.client.Column1);
    }

    @Override
    public final void onListLoaded(List<FactoryEntity> list) {
        TaskEditSingleInputPage taskEditSingleInputPage = this.page;
        taskEditSingleInputPage.factoryList.clear();
        taskEditSingleInputPage.factoryList.addAll(list);
        // The picker or its adapter may not exist yet, so the refresh is skipped when either is
        // null; the list itself has already been replaced in place.
        if (taskEditSingleInputPage.factoryPicker != null && taskEditSingleInputPage.factoryPicker.adapter != null) {
            taskEditSingleInputPage.factoryPicker.adapter.notifyDataSetChanged();
        }
        FactoryEntity findFactoryByGuid = taskEditSingleInputPage.form.findFactoryByGuid(list, this.factoryGuid);
        // With no match, nothing is marked selected, and the form's factory and the shown text
        // keep their earlier values.
        if (findFactoryByGuid != null) {
            findFactoryByGuid.setSelected(true);
            taskEditSingleInputPage.factoryText.setText(findFactoryByGuid.factoryName);
            taskEditSingleInputPage.form.factory = findFactoryByGuid;
        }
        // The click listener is set whether or not a match was found, so the dialog can always be
        // opened to choose a factory.
        taskEditSingleInputPage.factoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TaskEditSingleInputPage taskEditSingleInputPage = TaskEditFactoryLoadCallback.this.page;
                taskEditSingleInputPage.factoryDialog.show(taskEditSingleInputPage.getcontext());
            }
        });
    }
}
