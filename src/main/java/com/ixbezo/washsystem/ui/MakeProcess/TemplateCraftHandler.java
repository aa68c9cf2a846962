/*
 * Groups craft items by the template crafts they share and applies selection when a craft is
 * tapped. Callers queue entities that have template crafts with addCraftThatHaveTemplates, then
 * call genMap, which gathers every CraftStruct from the mock tasks into craftAll and maps each
 * fixed-style template string to the crafts that contain it. The toggle methods use craftAll and
 * that map, so genMap must run before them. Whenever a template craft is involved, every craft is
 * deselected and the shared static index is reset before the new selection is applied.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateCraftHandler {
    /**
     * Null until the first genMap; it holds only keys with at least one matching craft.
     */
    private HashMap<String, ArrayList<CraftStruct>> mapThatHaveTemplates;
    /**
     * Pending entities. genMap reads them once and then empties the list.
     */
    private final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftThatHaveTemplates = new ArrayList<>();
    private final ArrayList<CraftStruct> craftAll = new ArrayList<>();

    // 添加具有模板工艺的意图
    public void addCraftThatHaveTemplates(TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity) {
        this.craftThatHaveTemplates.add(craftInfoEntity);
    }

    /**
     * Returns a new list, so callers can change it without touching the map; it is empty before
     * genMap or when the string has no group.
     */
    public ArrayList<CraftStruct> craftStructWithSpecifiedCraftString(String craftString) {
        ArrayList<CraftStruct> crafts = new ArrayList<>();
        if (mapThatHaveTemplates != null && !DataUtil.isArrayEmpty(mapThatHaveTemplates.get(craftString))) {
            crafts.addAll(mapThatHaveTemplates.get(craftString));
        }
        return crafts;
    }

    // 在已有有模版工艺意图的情况下
    // 统计出它具备的模板工艺
    public void genMap(ArrayList<MockTaskCraftV2> mockTaskCrafts) {
        // Rebuilt on every call so crafts from earlier mock tasks do not linger.
        craftAll.clear();
        for (MockTaskCraftV2 t : mockTaskCrafts) {
            craftAll.addAll(t.crafts);
        }
        if (mapThatHaveTemplates == null) {
            mapThatHaveTemplates = new HashMap<>();
        } else {
            mapThatHaveTemplates.clear();
        }
        if (!DataUtil.isArrayEmpty(craftThatHaveTemplates)) {
            for (TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity : craftThatHaveTemplates) {
                // Example: an entity yields two strings, three crafts in craftAll contain the
                // first and none contain the second, so only the first becomes a key, with three
                // crafts.
                for (String craft : craftInfoEntity.templateCraftsArrayWithFixedStyle()) {
                    ArrayList<CraftStruct> crafts = new ArrayList<>();
                    for (CraftStruct craftStruct : craftAll) {
                        if (craftStruct.containsSpecifiedCraftFixedStyleTemplateCraftString(craft)) {
                            crafts.add(craftStruct);
                        }
                    }

                    if (!DataUtil.isArrayEmpty(crafts)) {
                        // A repeated string from another entity replaces the entry with a list
                        // built from the same craftAll.
                        mapThatHaveTemplates.put(craft, crafts);
                    }
                }
            }
        }
        // 意图满足，此时清空
        craftThatHaveTemplates.clear();
    }

    // 我没有子项工艺时，被点击了
    // CraftStruct reads the template groups through a CraftSelectionManager; this one carries the groups of the last genMap.
    private CraftSelectionManager templateLookup() {
        CraftSelectionManager lookup = new CraftSelectionManager();
        lookup.craftsByTemplate = mapThatHaveTemplates;
        return lookup;
    }

    public void toggleActionHasNoSubItems(CraftStruct craftStruct) {
        if (craftStruct.getCraftInfoEntity().hasTemplateCrafts()) {
            // 模板工艺
            boolean isSelected = craftStruct.isSelected();
            for (CraftStruct item : craftAll) {
                item.deSelect();
            }
            // 我自己也给个选中，要考虑我自己是否已经是选中状态
            TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
            if (!isSelected) {
                craftStruct.toggleStateWhenHasNoSubItems();
                craftStruct.toggleTemplateCraftStructStateWhenHasNoSubItems(templateLookup());
            }
        } else {
            // 同级但是普通工艺
            craftStruct.toggleStateWhenHasNoSubItems();
        }
    }

    // 我有子项工艺时，被点击了
    // 用户选中的那个工艺
    public void toggleActionHasSubItems(CraftStruct sender, TaskCraftInfo.DataEntity.CraftInfoEntity fromEntity, TaskCraftInfo.DataEntity.CraftInfoEntity toEntity) {
        // Runs only when at least one side is non-null and they differ. For example, both null or
        // the same entity does nothing, while null to X proceeds.
        if ((fromEntity != null || toEntity != null) && (fromEntity == null || !fromEntity.equals(toEntity))) {
            if (fromEntity != null) {
                if (fromEntity.hasTemplateCrafts()) {
                    for (CraftStruct item : craftAll) {
                        item.deSelect();
                    }
                    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
                } else {
                    // Only the sender's previous plain choice is cleared; other crafts keep their
                    // state.
                    sender.deSelectCraftInfoWhenHaveSubItems(fromEntity);
                }
            }

            if (toEntity != null) {
                if (toEntity.hasTemplateCrafts()) {
                    for (CraftStruct item : craftAll) {
                        item.deSelect();
                    }
                    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
                    sender.toggleStateWhenHasSubItems(toEntity);
                    sender.toggleTemplateCraftStructStateWhenHasSubItems(templateLookup(), toEntity);
                } else {
                    sender.setSelectedCraftInfoWhenHaveSubItems(toEntity);
                    // A plain sub-item advances its own index, while the template path above
                    // resets the shared static index instead.
                    toEntity.indexAutoPlusPlus();
                }
            }

        }
    }
}
