/*
 * Turns a task craft reply into grouped entries on a ProductTransfer page. Department items are
 * kept by code, and craft items are gathered into lists by typeName. Each kept department item
 * whose code equals a craft typeName becomes a MockTaskCraft with that list and is appended to
 * productTransfer.taskCrafts. Department items without matching crafts, and craft groups without a
 * department, produce nothing.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import com.quatatia.datastructure.RanArrayMap;

public final class TaskCraftInfoCallback extends ResponseCallback {
    public final ProductTransfer productTransfer;

    public TaskCraftInfoCallback(ProductTransfer productTransfer) {
        super(TaskCraftInfo.class);
        this.productTransfer = productTransfer;
    }

    @Override
    public final void onError(Exception ex) {

    }

    @Override
    public final void onSuccess(Object o) {
        TaskCraftInfo obj = (TaskCraftInfo) o;
        // A null reply, or one without data, adds nothing to the page.
        if(null!=obj&&null!=obj.data) {
            List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfo = obj.data.CraftInfo;
            ProductTransfer pt = productTransfer;
            // Every craft item is unselected first, including items that end up in neither map.
            for (int m = 0; m < craftInfo.size(); m++) {
                // 重置选中状态
                craftInfo.get(m).setSelected(false);
            }

            // 部门项按 code 归类，工艺项按 typeName 归类
            RanArrayMap onClickMap = new RanArrayMap<>();
            RanArrayMap createMap2 = new RanArrayMap<>();
            List<TaskCraftInfo.DataEntity.CraftInfoEntity> departCrafts = new ArrayList<>();
            List<TaskCraftInfo.DataEntity.CraftInfoEntity> gxerorCrafts = new ArrayList<>();

            for (int i = 0; i < craftInfo.size(); i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity info = craftInfo.get(i);
                if (info.typeDepart()) {
                    // The first department item for each code is kept. A later one with the same
                    // code replaces it only if a craft group with that key has already been seen:
                    // depart x, craft A, depart y, all under A, ends with y, while without the
                    // craft before y, x stays.
                    if (!onClickMap.containsKey(info.code)) {
                        onClickMap.put(info.code, info);
                    } else if (createMap2.indexOfKey(info.code) >= 0) {
                        onClickMap.put(info.code, info);
                    }
                    departCrafts.add(info);
                } else if (info.typeCraft()) {
                    // Craft items are appended to a list per typeName, created when the first item
                    // with that name arrives.
                    if (!createMap2.containsKey(info.typeName)) {
                        ArrayList value2 = new ArrayList<>();
                        value2.add(info);
                        createMap2.put(info.typeName, value2);
                    } else {
                        createMap2.containsKey(info.typeName);
                        int index = createMap2.indexOfKey(info.typeName);
                        if (index >= 0) {
                            ((ArrayList) createMap2.valueAt(index)).add(info);
                        }
                    }
                    gxerorCrafts.add(info);
                }
            }

            // 为每个部门项取出键相同的工艺列表
            int size = onClickMap.size();
            // Pairs each department item with the craft list whose typeName equals its code.
            // Example: departments A and B with craft groups A holding c1 and c2 and C holding c3
            // give one MockTaskCraft for A with c1 and c2; B and C add nothing.
            for (int j = 0; j < size; j++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity creatingCraft = (TaskCraftInfo.DataEntity.CraftInfoEntity) onClickMap.valueAt(j);
                int index = createMap2.indexOfKey((String) onClickMap.keyAt(j));
                if (index >= 0) {
                    ArrayList value2 = (ArrayList) createMap2.valueAt(index);
                    MockTaskCraft mock = new MockTaskCraft(creatingCraft, value2);
                    // Entries are appended and taskCrafts is not cleared here, so a second reply
                    // adds to what earlier replies left.
                    pt.taskCrafts.add(mock);
                }
            }

        }
    }
}
