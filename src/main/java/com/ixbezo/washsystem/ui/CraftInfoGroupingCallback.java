/*
 * Turns a craft-info response into parent/child pairs for ClearSubmitListPage. Every craft is
 * first marked unselected. Level-1 crafts are then keyed by code, and level-2 crafts are grouped
 * into lists keyed by their typeName. Each parent whose code has a child group becomes a
 * MockTaskCraft appended to the page's mockTasks. A failure, a null response or null data leaves
 * the page unchanged.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;
import java.util.List;

import com.quatatia.datastructure.RanArrayMap;
import callback.ResponseCallback;

public final class CraftInfoGroupingCallback extends ResponseCallback<TaskCraftInfo> {
        /**
         * Page whose mockTasks list receives the built groups; this callback only appends to it.
         */
        public final ClearSubmitListPage page;

        public CraftInfoGroupingCallback(ClearSubmitListPage page) {
            super(TaskCraftInfo.class);
            this.page = page;
        }

        /**
         * Errors are dropped without any message, so a failed request leaves mockTasks as it was.
         */
        @Override
        public final void onFailure(Exception e) {
        }

        @Override
        public final void onSuccess(TaskCraftInfo resultVo) {
            if (resultVo == null) {
                return;
            }
            if (resultVo.data == null) {
                return;
            }

            List<TaskCraftInfo.DataEntity.CraftInfoEntity> crafts = resultVo.data.CraftInfo;
            int flag = ClearSubmitListPage.initialCount;
            ClearSubmitListPage page = this.page;
            int i = 0;
            // Clears selection on every craft first, so the groups start with nothing selected.
            for (int j = 0; j < crafts.size(); j++) {
                crafts.get(j).setSelected(false);
            }
            // 一级工艺按编码登记，二级工艺按所属编码分组，最后组合成 MockTaskCraft
            RanArrayMap childGroups = new RanArrayMap<>();
            RanArrayMap parents = new RanArrayMap<>();
            ArrayList parentList = new ArrayList<>();
            ArrayList childList = new ArrayList<>();
            for (int j = 0; j < crafts.size(); j++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity entity = crafts.get(j);
                // Crafts whose type is neither 1 nor 2 are skipped entirely.
                int level = entity.type;
                if (level == 1) {
                    String code = entity.code;
                    // The first parent with a given code is kept. A later one with the same code
                    // replaces it only if a child group for that code already exists at that
                    // point.
                    if (!parents.containsKey(code)) {
                        parents.put(code, entity);
                    } else if (childGroups.indexOfKey(code) >= 0) {
                        parents.put(code, entity);
                    }
                    parentList.add(entity);
                } else if (level == 2) {
                    String parentCode = entity.typeName;
                    // Children are grouped by typeName, which must equal a parent's code for the
                    // group to be used. For example, two level-2 crafts with typeName A end up in
                    // one list under key A.
                    if (!childGroups.containsKey(parentCode)) {
                        ArrayList group = new ArrayList<>();
                        group.add(entity);
                        childGroups.put(parentCode, group);
                    } else {
                        childGroups.containsKey(parentCode);
                        int index = childGroups.indexOfKey(parentCode);
                        if (index >= 0) {
                            ((ArrayList) childGroups.valueAt(index)).add(entity);
                        }
                    }
                    childList.add(entity);
                }
            }
            // Walks parents in the map's index order. A parent with no children is skipped, and a
            // child group with no matching parent is never used. For example, parents A and B with
            // children only under A yield one MockTaskCraft.
            int size = parents.size();
            for (; i < size; i++) {
                TaskCraftInfo.DataEntity.CraftInfoEntity parent = (TaskCraftInfo.DataEntity.CraftInfoEntity) parents.valueAt(i);
                int index = childGroups.indexOfKey((String) parents.keyAt(i));
                if (index >= 0) {
                    ArrayList group = (ArrayList) childGroups.valueAt(index);
                    MockTaskCraft craft = new MockTaskCraft(parent, group);
                    page.mockTasks.add(craft);
                }
            }
        }
    }
