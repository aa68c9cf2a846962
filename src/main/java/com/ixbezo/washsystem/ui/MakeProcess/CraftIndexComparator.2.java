package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.Comparator;

public final class CraftIndexComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        TaskCraftInfo.DataEntity.CraftInfoEntity c1 =  (TaskCraftInfo.DataEntity.CraftInfoEntity)object1;
        TaskCraftInfo.DataEntity.CraftInfoEntity c2 =  (TaskCraftInfo.DataEntity.CraftInfoEntity)object2;
        return c1.index-c2.index;
    }
}
