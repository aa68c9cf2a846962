/*
 * Stores the visibility checkbox state in the craft as an int flag, 1 when checked and 0 when not,
 * which CraftSaveCallback later sends as text.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.widget.CompoundButton;

import com.ixbezo.washsystem.entity.DefineCraft;

public final class CraftViewCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DefineCraft craft;

    public CraftViewCheckListener(DefineCraft craft) {
        this.craft = craft;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        craft.isView =isChecked?1:0;
    }
}
