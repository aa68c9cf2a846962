/*
 * Selection listener for the group chips; onItemSelected gets the tapped position and item and
 * casts the item to CraftGroup.
 */
package com.ixbezo.washsystem.zenterix;

import ui.listener.SingleSelectClickListener;
import selection.SelectableItem2;

public final class ItemTouchCallback implements SingleSelectClickListener.ItemSelectListener<ZenteRixPage.CraftGroup> {
    public ItemTouchCallback() {
    }

    public void onItemSelected(int i, SelectableItem2 item) {
        ZenteRixPage.CraftGroup entity = (ZenteRixPage.CraftGroup) item;
    }
}
