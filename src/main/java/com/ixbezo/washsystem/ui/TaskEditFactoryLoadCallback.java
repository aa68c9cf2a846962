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
        taskEditSingleInputPage.factories.clear();
        taskEditSingleInputPage.factories.addAll(list);
        TaskEditSingleInputPage.updateFactoryList(taskEditSingleInputPage);
        FactoryEntity findFactoryByGuid = taskEditSingleInputPage.factoryHelper.findFactoryByGuid(list, this.factoryGuid);
        if (findFactoryByGuid != null) {
            taskEditSingleInputPage.bottomDialog.bindItem(findFactoryByGuid, taskEditSingleInputPage.dialogAdapter);
            taskEditSingleInputPage.factoryHelper.factory = findFactoryByGuid;
        }
        taskEditSingleInputPage.contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TaskEditSingleInputPage taskEditSingleInputPage = TaskEditFactoryLoadCallback.this.page;
                taskEditSingleInputPage.bottomDialog.show(taskEditSingleInputPage.getcontext());
            }
        });
    }
}
