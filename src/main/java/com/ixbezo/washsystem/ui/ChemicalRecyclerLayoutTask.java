/*
 * Runnable that, when run, gives the recycler view a FlexboxLayoutManager built on the make page's
 * host activity, so items flow and wrap into rows instead of stacking in one column.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class ChemicalRecyclerLayoutTask implements Runnable {
    public final ChemicalMakePage chemicalMakePage;
    public final RecyclerView recyclerView;

    public ChemicalRecyclerLayoutTask(ChemicalMakePage chemicalMakePage, RecyclerView recyclerView) {
        this.chemicalMakePage = chemicalMakePage;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        this.recyclerView.setLayoutManager(new FlexboxLayoutManager(this.chemicalMakePage.hostActivity));
    }
}
