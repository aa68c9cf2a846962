/*
 * Keeps the craft-selection state for one screen. indexCrafts flattens the crafts of every
 * MockTaskCraftV2 into allCrafts and groups them by template craft string, using the
 * CraftInfoEntity list that callers fill beforehand in craftInfoEntities; it empties that list
 * when it finishes. toggleCraft and switchCraftInfo then change selection across allCrafts, so
 * they rely on indexCrafts having run first. Selecting anything tied to template crafts first
 * clears every craft and resets the shared static CraftInfoEntity.staticIndex to 0. CraftStruct
 * template callbacks receive this manager as an argument.
 */
package com.ixbezo.washsystem.ui.MakeProcess;

import android.text.TextUtils;

import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.StringUtils;

/**
 * 工艺选择管理器
 * 负责处理工艺单的选择逻辑
 */
public final class CraftSelectionManager {



    /** 原始工艺信息实体列表 */
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities = new ArrayList<>();

    /** 所有工艺列表 */
    public final ArrayList<CraftStruct> allCrafts = new ArrayList<>();

    /** 按模板分组的工艺映射 */
    public HashMap<String, ArrayList<CraftStruct>> craftsByTemplate;

    /**
     * 将工艺加入索引（按模板分组）
     */
    public final void indexCrafts(final ArrayList<MockTaskCraftV2> craftList) {
        // Local alias of the field. The list is rebuilt from scratch on each call, so crafts from
        // an earlier index are dropped.
        final ArrayList<CraftStruct> allCrafts = this.allCrafts;
        allCrafts.clear();

        for (final MockTaskCraftV2 acc : craftList) {
            allCrafts.addAll(acc.crafts);
        }

        // The map is created on the first call and only cleared after that, so a caller already
        // holding the map reference sees the new grouping.
        if (craftsByTemplate == null) {
            craftsByTemplate = new HashMap<>();
        } else {
            craftsByTemplate.clear();
        }
        final ArrayList<CraftInfoEntity> craftInfoEntities = this.craftInfoEntities;
        // Grouping needs craftInfoEntities to be filled before the call; when it is empty,
        // craftsByTemplate stays empty.
        if (!StringUtils.isListEmpty(craftInfoEntities)) {
            // 遍历所有的工艺信息字段
            for (final CraftInfoEntity wholeCraft : craftInfoEntities) {
                // 把工艺信息实体中的模板工单字段分割为数组
                final ArrayList<String> crafts = wholeCraft.templateCraftsArrayWithFixedStyle();
                // Each template string is checked against every craft, so the cost is templates
                // times crafts. A template string that appears again in a later entity is matched
                // again and its entry is replaced by put with the same matches.
                for (final String craft : crafts) {
                    // 把不重复的模板工单放入HashMap集合, key为模板工单string, value为实体对象数组
                    final ArrayList<CraftStruct> craftStructs = new ArrayList<>();

                    for (final CraftStruct craftStruct : allCrafts) {
                        if (craftStruct.containsSpecifiedCraftFixedStyleTemplateCraftString(craft)) {
                            craftStructs.add(craftStruct);
                        }
                    }

                    // A template with no matching craft gets no key, so looking it up returns null
                    // rather than an empty list.
                    if (!StringUtils.isListEmpty(craftStructs)) {
                        craftsByTemplate.put(craft, craftStructs);
                    }

                }
            }
        }

        // The entity list is consumed here. A second indexCrafts call without refilling it leaves
        // craftsByTemplate empty.
        craftInfoEntities.clear();
    }

    /**
     * 处理工艺被选择的事件
     */
    public final void toggleCraft(final CraftStruct craftStruct) {
        // 当该子项包含模板工艺项时，执行如下逻辑
        if (craftStruct.getCraftInfoEntity().hasTemplateCrafts()) {
            // The state must be read before the loop below clears it. Reading it afterwards would
            // always give false, and a selected template craft could then never be turned off.
            boolean isPreviousSelected = craftStruct.isSelected();
            // 先把所有的工艺项都取消选择
            for (final CraftStruct cs : allCrafts) {
                cs.deSelect();
            }

            // The shared static index restarts at 0 before anything is selected again.
            CraftInfoEntity.staticIndex = 0;

            // 如果上次点击后该项是未选择状态，则执行如下逻辑，否则什么都不处理
            if (!isPreviousSelected) {
                // Example: tapping an unselected template craft clears everything, then selects it
                // and its template-linked crafts. Tapping it again while it is selected only
                // clears everything, which acts as a deselect.
                craftStruct.toggleStateWhenHasNoSubItems();
                craftStruct.toggleTemplateCraftStructStateWhenHasNoSubItems(this);
            }
            // 没有模板工艺项时，执行如下逻辑
        } else {
            // A craft without template crafts toggles on its own, and other selections are left as
            // they are.
            craftStruct.toggleStateWhenHasNoSubItems();
        }
    }

    /**
     * 处理工艺从一个选择状态切换到另一种状态的事件
     */
    public final void switchCraftInfo(final CraftStruct craftStruct, final CraftInfoEntity fromCraftInfoEntity, final CraftInfoEntity toCraftInfoEntity) {
        // 只处理实体对象不相等，且不全为空的逻辑
        if (!(fromCraftInfoEntity == null && toCraftInfoEntity == null ||
            fromCraftInfoEntity != null && fromCraftInfoEntity.equals(toCraftInfoEntity)
        )
        ) {
            // This line is reached only when the two entities differ, because both being null or
            // from.equals(to) skips the whole body. Crafts are matched to this one by tagName, and
            // TextUtils.equals treats two null names as equal.
            final String craftName = craftStruct.tagName;

            // 首先处理从原工艺信息实体对象取消该工艺的逻辑
            if (fromCraftInfoEntity != null) {
                // Leaving a template entity clears the selection of every craft, not only the
                // crafts that share craftName.
                if (fromCraftInfoEntity.hasTemplateCrafts()) {
                    // 取消所有工艺的选择
                    for (final CraftStruct cs : allCrafts) {
                        cs.deSelect();
                    }

                    // 重置静态变量index值为启始值
                    CraftInfoEntity.staticIndex = 0;

                } else {
                    // 取消所有工艺名称相同且工艺方式为最开始工艺信息实体的工艺的的选择
                    for (final CraftStruct cs : allCrafts) {
                        if (TextUtils.equals(cs.tagName, craftName)) {
                            // Only the from entity is removed, and only from crafts with the same
                            // tagName. Other selections stay.
                            cs.deSelectCraftInfoWhenHaveSubItems(fromCraftInfoEntity);
                        }
                    }
                }
            }

            // 然后处理向新工艺信息实体对象添加该工艺的逻辑
            if (toCraftInfoEntity != null) {
                // 有模板工艺时，执行如下逻辑
                if (toCraftInfoEntity.hasTemplateCrafts()) {
                    // 取消所有的工艺选择
                    for (final CraftStruct cs : allCrafts) {
                        // Entering a template entity also starts from a fully cleared state, even
                        // when the from branch has already cleared it.
                        cs.deSelect();
                    }

                    // 重置静态变量index值为启始值
                    CraftInfoEntity.staticIndex = 0;

                    // 然后处理工序名称相同的工艺
                    for (final CraftStruct cs : allCrafts) {
                        if (TextUtils.equals(cs.tagName, craftName)) {
                            // Each craft that shares the tag name is toggled to the new entity,
                            // and then its template-linked crafts are updated with this manager
                            // passed in.
                            cs.toggleStateWhenHasSubItems(toCraftInfoEntity);
                            cs.toggleTemplateCraftStructStateWhenHasSubItems(this, toCraftInfoEntity);
                        }
                    }

                    // 没有模板工艺时，执行如下逻辑
                } else {
                    for (final CraftStruct cs : allCrafts) {
                        // 处理工序名称相同的工艺
                        if (TextUtils.equals(cs.tagName, craftName)) {
                            // Without templates, same-named crafts get the new entity and other
                            // crafts are not cleared. After the loop, the entity's index goes up
                            // once for each switch, not once for each matched craft.
                            cs.setSelectedCraftInfoWhenHaveSubItems(toCraftInfoEntity);
                        }
                    }
                    // 索引自增
                    toCraftInfoEntity.indexAutoPlusPlus();
                }
            }
        }
    }


}
