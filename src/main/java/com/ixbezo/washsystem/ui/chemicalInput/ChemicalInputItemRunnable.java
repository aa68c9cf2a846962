/*
 * Defers opening the chemical picker for one item. The runnable holds a fragment's
 * SupplierListener and the item. When it runs, it reads the fragment and its loadedItems, then
 * passes both with the item to ChemicalInputFragment.showChemicalPicker.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import com.ixbezo.washsystem.entity.ChemicalInputItem;

import java.util.ArrayList;

public final class ChemicalInputItemRunnable implements Runnable {

    /**
     * Holds the listener rather than the fragment, so the fragment is looked up through it each
     * time run executes.
     */
    public final ChemicalInputFragment.SupplierListener itemHolderRef;
    
    /**
     * The captured ChemicalInputItem to select.
     */
    public final ChemicalInputItem item;
    
    public ChemicalInputItemRunnable(ChemicalInputFragment.SupplierListener itemHolderRef, ChemicalInputItem item) {
        this.itemHolderRef = itemHolderRef;
        this.item = item;
    }
    
    @Override
    public final void run() {
        // Invoke the static method showChemicalPicker with the item and loadedItems
        ChemicalInputFragment fragment = itemHolderRef.fragment;
        // loadedItems is read at run time, so the picker gets the list as it stands then, not as
        // it was when the runnable was created.
        ArrayList loadedItems = fragment.loadedItems;
        ChemicalInputFragment.showChemicalPicker(fragment, item, loadedItems);
    }
}
