/*
 * Mirrors the craft name field into a DefineCraft: each change stores the new value as craftName,
 * and clearing the field sets it to an empty string.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import com.ixbezo.washsystem.entity.DefineCraft;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class CraftNameInputListener implements BrickLinearLayout.ValueListener {
    public final DefineCraft craft;

    public CraftNameInputListener(DefineCraft craft) {
        this.craft = craft;
    }

    @Override
    public void onChanged(Object value) {
        craft.craftName=(String)value;
    }

    @Override
    public void onCleared() {
        craft.craftName="";
    }
}
