/*
 * Click handler that resets the size picker: every entry in sizes is deselected, the row's
 * sub-category is set to null and the adapter redrawn, while the row's top category stays.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;

import java.util.ArrayList;

/** Clears the size picked for a row and the selection shown in the size picker. */
public final class ClearAndReloadListener implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final ArrayList sizes;
    public final DriverInputItem inputItem;
    public final MakeOrderSelectAdapter adapter;

    public ClearAndReloadListener(DriverInputNewTempPage page, ArrayList sizes, DriverInputItem inputItem, MakeOrderSelectAdapter adapter) {
        this.page = page;
        this.sizes = sizes;
        this.inputItem = inputItem;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The loop casts each element to GetStyleItem, so sizes must hold only those.
        for (int i = 0; i < sizes.size(); i++) {
            ((GetStyleItem) sizes.get(i)).setSelected(false);
        }
        inputItem.setCateSub(null);
        // Redrawn after the data changes so the picker shows no selection.
        adapter.notifyDataSetChanged();
    }
}
