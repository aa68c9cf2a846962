/*
 * Feeds a ChooseDialog with the page's lorneNixItems list, supplying its title, adapter and
 * vertical layout manager. Applying a selection either closes the page menu when nothing was
 * picked or loads the task for the first picked item.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import app.util2.StringUtils;
import selection.SelectableItem2;

import java.util.ArrayList;

public final class LorneNixListDelegate extends ChooseDialog.ChooseProvider<GetLorneNixListItem> {

    public final TaskPicturePage page;

    public LorneNixListDelegate(TaskPicturePage page) {
        this.page = page;
    }

    @Override
    public final String getTitle() {
        return page.getString(R.string.label_pic_mother);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new LorneNixAdapter(page.lorneNixItems);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(page.hostActivity);
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        // 选择事件
        GetLorneNixListItem entity = (GetLorneNixListItem) item;
    }

    @Override
    public final void applySelection(ArrayList selections) {
        // A null or empty selection list only dismisses the menu, without loading anything.
        if(StringUtils.isListEmpty(selections)) {
            page.dismissMenu();
            return;
        }
        // Only the first selection is used; any further entries are ignored.
        GetLorneNixListItem entity = (GetLorneNixListItem) selections.get(0);
        page.loadTask(entity);
    }

    @Override
    public final void onConfirm() {
    }
}
