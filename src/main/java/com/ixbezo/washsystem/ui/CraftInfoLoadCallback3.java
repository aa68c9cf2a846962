/*
 * Turns a TaskCraftInfo response into MockTaskCraft pairs on a DelPieceComposeFragment, then
 * refreshes the fragment's first selector. Entries of type 1 are indexed by code, and entries of
 * type 2 are grouped into lists by typeName. A pair is built for each type-1 code that also
 * appears as a type-2 typeName. Failures are ignored, and a null result or null data leaves the
 * fragment untouched.
 */
package com.ixbezo.washsystem.ui;

import com.quatatia.datastructure.RanArrayMap;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.List;

public final class CraftInfoLoadCallback3 extends ResponseCallback<TaskCraftInfo> {
    public final DelPieceComposeFragment fragment;

    public CraftInfoLoadCallback3(DelPieceComposeFragment fragment) {
        super(TaskCraftInfo.class);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(TaskCraftInfo result) {
        if (result != null && result.data != null) {
            List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities = result.data.CraftInfo;
            int count = 0;
            // 将扁平工艺列表按类型分组，并组合为 MockTaskCraft
            for (int i = 0; i < craftInfoEntities.size(); i++) {
                craftInfoEntities.get(i).setSelected(false);
            }
            RanArrayMap<String, ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>> secondaries = new RanArrayMap<>();
            RanArrayMap<String, TaskCraftInfo.DataEntity.CraftInfoEntity> primaries = new RanArrayMap<>();
            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> arrayList = new ArrayList<>();
            ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities2 = new ArrayList<>();
            for (int i2 = 0; i2 < craftInfoEntities.size(); i2++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity = craftInfoEntities.get(i2);
                if (craftInfoEntity.type == 1) {
                    String craftCode = craftInfoEntity.code;
                    // For a repeated code, the later entry replaces the earlier one only if that
                    // code already keys a type-2 group at this point. Otherwise the first entry
                    // seen is kept. Example: entries A1 then A2 share code A and no group A exists
                    // yet, so A1 stays.
                    if (!primaries.containsKey(craftCode)) {
                        primaries.put(craftCode, craftInfoEntity);
                    } else if (secondaries.indexOfKey(craftCode) >= 0) {
                        primaries.put(craftCode, craftInfoEntity);
                    }
                    arrayList.add(craftInfoEntity);
                } else if (craftInfoEntity.type == 2) {
                    String typeName = craftInfoEntity.typeName;
                    // A group list is created the first time its typeName is seen, and later
                    // entries with the same typeName are appended in response order.
                    if (!secondaries.containsKey(typeName)) {
                        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities3 = new ArrayList<>();
                        craftInfoEntities3.add(craftInfoEntity);
                        secondaries.put(typeName, craftInfoEntities3);
                    } else if (secondaries.containsKey(typeName)) {
                        int indexOfKey = secondaries.indexOfKey(typeName);
                        if (indexOfKey >= 0) {
                            ArrayList arrayList2 = secondaries.valueAt(indexOfKey);
                            arrayList2.add(craftInfoEntity);
                        }
                    }
                    craftInfoEntities2.add(craftInfoEntity);
                }
            }
            // A type-1 entry whose code matches no type-2 group produces no pair. Pairs are
            // appended to whatever mockTaskCrafts already holds, because the list is never cleared
            // here.
            for (int i3 = 0; i3 < primaries.size(); i3++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity firstEntity = primaries.valueAt(i3);
                int secondIndex = secondaries.indexOfKey(primaries.keyAt(i3));
                if (secondIndex >= 0) {
                    ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> secondEntities = secondaries.valueAt(secondIndex);
                    MockTaskCraft mockTaskCraft = new MockTaskCraft(firstEntity, secondEntities);
                    this.fragment.mockTaskCrafts.add(mockTaskCraft);
                }
            }
            // 刷新选择器
            this.fragment.firstSelector.refresh();
        }
    }
}
