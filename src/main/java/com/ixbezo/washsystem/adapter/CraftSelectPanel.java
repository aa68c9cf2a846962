/*
 * Supplies the contents of a picker for one craft: a three-column grid of the craft's
 * CraftInfoEntity options, shown through CraftSearchAdapter under a fixed title string. When the
 * picker returns, the first result, or null if there is none, goes to the presenter's
 * switchCraftInfo together with the craft and the craftInfo given to the constructor. The check
 * box is then refreshed from the craft. The adapter's selectionListener, if one is set, is told
 * last so that it sees the updated craft.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quatatia.base.adapter.BaseSearchableListAdapter;
import com.quatatia.view.ChooseController;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.TaskCraftInfo;

import app.core.AppUpdater;
import model.BaseSelectableItem;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class CraftSelectPanel extends ChooseController.ChooseDataSource<TaskCraftInfo.DataEntity.CraftInfoEntity> {

    public final MakeProcessAdapter makeAdapter;
    public final CraftStruct craft;
    public final Context context;
    public final TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo;
    public final UnClickCheckBox checkBox;

    public CraftSelectPanel(MakeProcessAdapter makeAdapter, CraftStruct craft, Context context, TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo, UnClickCheckBox checkBox) {
        this.makeAdapter = makeAdapter;
        this.craft = craft;
        this.context = context;
        this.craftInfo = craftInfo;
        this.checkBox = checkBox;
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        // Three columns per row of options.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public final BaseSearchableListAdapter createAdapter() {
        return new CraftSearchAdapter(craft.getCrafts());
    }

    @Override
    public final String getTitle() {
        return AppUpdater.getContext().getString(R.string.choose_one_to_okay);
    }

    @Override
    public final void onItemToggled(BaseSelectableItem item) {
        TaskCraftInfo.DataEntity.CraftInfoEntity entity = (TaskCraftInfo.DataEntity.CraftInfoEntity) item;
    }

    @Override
    public final void onResult(ArrayList items) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> results = items;
        // An empty result list gives null, which is still passed on rather than ending early, so
        // closing with nothing chosen still reaches switchCraftInfo.
        TaskCraftInfo.DataEntity.CraftInfoEntity entity = StringUtils.isListEmpty(results) ? null : results.get(0);
        com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager cs = makeAdapter.presenter;
        cs.switchCraftInfo(craft, craftInfo, entity);
        CraftStruct cp = craft;
        // The box is refreshed only after switchCraftInfo, because its colour, text and checked
        // state are read from the craft that call updates.
        checkBox.setTextColor(cp.getTextColor());
        checkBox.setText((cp.getString()));
        checkBox.setChecked(cp.isSelected());
        MakeProcessAdapter.SelectionListener listener = makeAdapter.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
}
