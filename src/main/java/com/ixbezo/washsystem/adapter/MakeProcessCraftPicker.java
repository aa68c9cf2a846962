/*
 * Data source for the chooser that CraftCheckBoxClickListener opens for crafts that are not type
 * 1. It shows the craft's sub-crafts in a three-column grid through MakeProcessSearchAdapter. When
 * the chooser returns, the adapter's presenter is asked to replace the entity the craft held when
 * the picker was built with the first pick. The check box is then redrawn, and the adapter's
 * callback, if set, clears and refreshes the card.
 */
package com.ixbezo.washsystem.adapter;

import model.BaseSelectableItem;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.AppUpdater;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import com.quatatia.base.adapter.BaseSearchableListAdapter;
import com.quatatia.view.ChooseController;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public final class MakeProcessCraftPicker extends ChooseController.ChooseDataSource<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final MakeProcessAdapterInProcessCard adapter;
    public final CraftStruct craft;
    public final Context context;
    /**
     * The entity the craft held when the picker was built; it is final, so each result from this
     * picker names the same old entity.
     */
    public final TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo;
    public final UnClickCheckBox checkBox;

    public MakeProcessCraftPicker(MakeProcessAdapterInProcessCard adapter,
                           CraftStruct craft,
                           Context ctx,
                           TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo,
                           UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.craft = craft;
        this.context = ctx;
        this.craftInfo = craftInfo;
        this.checkBox = checkBox;
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public final BaseSearchableListAdapter createAdapter() {
        return new MakeProcessSearchAdapter(craft.getCrafts());
    }

    @Override
    public final String getTitle() {
        return AppUpdater.getContext().getString(2131951953);
    }

    @Override
    public final void onItemToggled(BaseSelectableItem item) {
    }

    @Override
    public final void onResult(ArrayList items) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> result = items;
        // An empty result becomes a null new pick; otherwise only the first chosen item counts.
        var picked = StringUtils.isListEmpty(result)
                ? (TaskCraftInfo.DataEntity.CraftInfoEntity) null
                : result.get(0);
        // The presenter gets the craft with both the old and the new entity, and the box is
        // redrawn only after it returns, so it shows the state the presenter produced.
        adapter.presenter.switchCraftInfo(craft, craftInfo, picked);
        // The theme text colour is used whatever the craft's state.
        checkBox.setTextColor(ThemeValues.textColor);
        checkBox.setText(craft.getString());
        checkBox.setChecked(craft.isSelected());
        // The callback is optional; without it only the check box changes.
        if (adapter.callback != null) {
            adapter.callback.clearAndRefresh();
        }
    }
}
