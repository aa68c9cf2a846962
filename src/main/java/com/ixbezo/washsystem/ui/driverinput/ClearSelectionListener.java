/*
 * Click handler that resets the category picker: every entry in styles is deselected, then the
 * row's category and sub-category are both set to null and the adapter redrawn.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.PlaceOrder.ItemSelectAdapter;

import java.util.ArrayList;

/** Clears the category picked for a row and the selection shown in the category picker. */
public final class ClearSelectionListener implements View.OnClickListener {
    public final DriverInputNewTempPage page;
    public final ArrayList styles;
    public final DriverInputItem inputItem;
    public final ItemSelectAdapter adapter;

    public ClearSelectionListener(DriverInputNewTempPage page, ArrayList styles, DriverInputItem inputItem, ItemSelectAdapter adapter) {
        this.page = page;
        this.styles = styles;
        this.inputItem = inputItem;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < styles.size(); i++) {
            ((GetStyleItem) styles.get(i)).setSelected(false);
        }
        // Clearing both, unlike the size reset that clears only the sub-category, leaves the row
        // with no category at all.
        inputItem.setCate(null);
        inputItem.setCateSub(null);
        adapter.notifyDataSetChanged();
    }
}
