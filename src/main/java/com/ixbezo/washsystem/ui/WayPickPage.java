/*
 * Chooser provider that lets a DriverwayConfirmSumbitPage pick one way from its wayList in a
 * three-column grid, titled with the input's hint. applySelection writes the chosen item's text
 * into hintInput and stores the item as selectedWay, or clears both when nothing is chosen.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.WayEntity;

import java.util.ArrayList;

public final class WayPickPage extends ChooseDialog.ChooseProvider<SelectableItem2> {
    public final DriverwayConfirmSumbitPage page;
    public WayPickPage(DriverwayConfirmSumbitPage page) {
        this.page = page;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        return new WayPickAdapter(page.wayList);
    }

    @Override
    public String getTitle() {
        // hintInput must have a hint set, or getHint returns null and toString throws.
        return page.hintInput.getHint().toString();
    }

    @Override
    public void onItemSelected(SelectableItem2 item) {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void applySelection(ArrayList items) {
        if (StringUtils.isListEmpty(items)) {
            page.hintInput.setText("");
            page.selectedWay = null;
        } else {
            // Only the first item counts, and it must be a WayEntity or the cast below throws
            // ClassCastException.
            SelectableItem2 item = (SelectableItem2) items.get(0);
            page.hintInput.setText(item.getString());
            page.selectedWay = (WayEntity) item;
        }
    }
}
