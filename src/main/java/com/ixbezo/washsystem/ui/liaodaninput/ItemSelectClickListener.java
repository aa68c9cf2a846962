/*
 * Item click handler that opens the page's rule dialog for the tapped position through
 * ChemicalInputPage.showRuleDialog. The position is passed unchanged, so it indexes whatever list
 * that method reads.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ItemSelectClickListener extends OnItemClickListener {
    public final ChemicalInputPage page;

    public ItemSelectClickListener(ChemicalInputPage chemicalPage) { this.page = chemicalPage; }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
        ChemicalInputPage pg = page;
        ArrayList list = pg.pickedItems;
        ChemicalInputPage.showRuleDialog(pg, n);
    }
}
