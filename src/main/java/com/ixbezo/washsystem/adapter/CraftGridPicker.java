/*
 * Data source for the craft chooser opened from SimpleMakeProcessAdapter. It lays the craft's
 * sub-crafts out three to a row through CraftSearchAdapter and gives the window its title. When
 * the chooser finishes, the first chosen item is applied to the craft, and the check box and
 * adapter passed in at construction are redrawn from the craft's new state.
 */
package com.ixbezo.washsystem.adapter;

import model.BaseSelectableItem;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.AppUpdater;
import app.util2.StringUtils;
import com.quatatia.base.adapter.BaseSearchableListAdapter;
import com.quatatia.view.ChooseController;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import java.util.ArrayList;

public final class CraftGridPicker extends ChooseController.ChooseDataSource<TaskCraftInfo.DataEntity.CraftInfoEntity> {
    public final SimpleMakeProcessAdapter adapter;
    public final CraftStruct craft;
    public final Context context;
    public final UnClickCheckBox checkBox;

    public CraftGridPicker(SimpleMakeProcessAdapter adapter, CraftStruct craft, Context ctx, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.craft = craft;
        this.context = ctx;
        this.checkBox = checkBox;
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public final BaseSearchableListAdapter createAdapter() {
        return new CraftSearchAdapter(craft.getCrafts());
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
        // When StringUtils reports the list empty, null is passed on as the pick; otherwise only
        // the first chosen item is used.
        var picked = StringUtils.isListEmpty(result)
                ? (TaskCraftInfo.DataEntity.CraftInfoEntity) null
                : result.get(0);
        craft.toggleStateWhenHasSubItems(picked);
        // The text colour comes from the craft here, while MakeProcessCraftPicker always uses the
        // theme colour.
        checkBox.setTextColor(craft.getTextColor());
        checkBox.setText(craft.getString());
        checkBox.setChecked(craft.isSelected());
        // Every row of the adapter is refreshed, not only this check box.
        adapter.notifyDataSetChanged();
    }
}
