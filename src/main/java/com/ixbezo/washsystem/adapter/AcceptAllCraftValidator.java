package com.ixbezo.washsystem.adapter;

import com.quatatia.view.ChooseController;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

public final class AcceptAllCraftValidator implements ChooseController.ItemFilter<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    @Override
    public final boolean accept(TaskCraftInfo.DataEntity.CraftInfoEntity o) {
        return true;
    }
}
