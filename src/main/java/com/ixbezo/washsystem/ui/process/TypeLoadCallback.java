/*
 * Handles the loaded type list. It groups the entries by exact typeValue under each type name into
 * the page's typeGroups and fills the page's three option lists. It then preselects the card type
 * whose keyId is 1 and only after that makes the three fields clickable.
 */
package com.ixbezo.washsystem.ui.process;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TypeLoadCallback implements BaseLoadingEnjectActivity.DirectListCallback<ProcessTypeEntity> {
    final ProcessCardInputPage page;
    final String[] typeNames;
    final TextView[] views;

    TypeLoadCallback(ProcessCardInputPage page,String[] typeNames, TextView[] views) {
        this.page = page;
        this.typeNames = typeNames;
        this.views = views;
    }

    @Override
    public void fillParams(HashMap map) {

    }

    @Override
    public void onListLoaded(List<ProcessTypeEntity> list) {
        for (String type : typeNames) {
            ArrayList<ProcessTypeEntity> result = new ArrayList<>();
            for (ProcessTypeEntity entity : list) {
                // Each name receives its own list, empty when nothing matches. An entity whose
                // typeValue matches none of the names is dropped.
                if (entity.typeValue.equals(type)) {
                    result.add(entity);
                }
            }
            page.typeGroups.put(type, result);
        }

        page.cardTypes.addAll(page.typeGroups.get(typeNames[0]));
        // 默认选中 keyId 为 1 的流程卡类型
        for (ProcessTypeEntity entity : page.cardTypes) {
            // Every card type's selected flag is reset. If several have keyId 1, the last one's
            // name ends up in the field; if none does, the field is left unchanged.
            boolean selected = entity.keyId == 1;
            entity.setSelected(selected);
            if (selected) {
                page.cardTypeView.setText(entity.typeName);
            }
        }
        page.fabricTypes.addAll(page.typeGroups.get(typeNames[2]));
        page.styleTypes.addAll(page.typeGroups.get(typeNames[1]));

        // Listeners are attached last, so no picker can open before typeGroups holds its list.
        for (int index = 0; index < views.length; index++) {
            views[index].setOnClickListener(new TypeButtonClickListener(this, index));
        }
    }

}
