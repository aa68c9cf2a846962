/*
 * Drives the single-column pick list over page.taskItems for CargosPicPage and acts on the result.
 * An empty selection closes the menu, and otherwise the first chosen item goes to page.loadTask.
 * The title is the work_part string.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.ArrayList;

import selection.SelectableItem2;

import app.util2.StringUtils;

public final class PicPickerDelegate
        extends ChooseDialog.ChooseProvider<GetLorneNixListItem> {

    public final CargosPicPage page;

    public PicPickerDelegate(CargosPicPage page) {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // The page is passed directly as a Context, so CargosPicPage must be one.
        return new LinearLayoutManager(page);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> createAdapter() {
        return new PicPickerAdapter(page.taskItems);
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {

    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void applySelection(ArrayList selectedItems) {
        if (StringUtils.isListEmpty(selectedItems)) {
            page.dismissMenu();
        } else {
            // Only the first selected element is loaded.
            page.loadTask((GetLorneNixListItem) selectedItems.get(0));
        }
    }

    @Override
    public final String getTitle() {
        return page.getString(R.string.work_part);
    }
}
