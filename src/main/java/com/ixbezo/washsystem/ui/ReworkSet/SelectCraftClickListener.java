/*
 * Toggles one craft's selection when its row is clicked and updates the row's check box to match:
 * the craft's text, the checked state, and white text when selected or cyan otherwise. If the
 * adapter has a listener, it is then told about the craft; for example, CraftSelectCounter numbers
 * newly selected crafts.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;

import app.core.AppUpdater;

public final class SelectCraftClickListener implements View.OnClickListener {

    public final NewCraft craft;
    public final UnClickCheckBox checkBox;
    public final DepartedCraftAdapter adapter;

    public SelectCraftClickListener(DepartedCraftAdapter adapter, NewCraft craft, UnClickCheckBox checkBox) {
        this.adapter = adapter;
        this.craft = craft;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        NewCraft craft = this.craft;
        boolean selected = !craft.isSelected();
        craft.setSelected(selected);
        // The color is read after setSelected, so it reflects the new state. Turning selection on
        // gives white text.
        int color = AppUpdater.getContext().getResources().getColor(craft.isSelected() ? R.color.textWhite : R.color.cyan);
        UnClickCheckBox checkBox = this.checkBox;
        checkBox.setTextColor(color);
        checkBox.setText(craft.getString());
        checkBox.setChecked(selected);
        DepartedCraftAdapter.CraftSelectListener listener = adapter.l;
        // With no listener set, the click only updates the craft and its check box.
        if (listener != null) {
            listener.onCraftSelected(craft);
        }
    }
}
