/*
 * Gives a ChooseDialog what it needs to pick a factory for a DriverDiejiaInputNewPage: a
 * three-column grid, a FactoryListAdapter built over the page's factories list, and a title from
 * the page's resources. When the dialog hands back its selection, applySelection puts the first
 * chosen factory's name into the view holder's selector view and stores that factory as the page's
 * selectedFactory, or clears both when nothing was chosen. Item clicks and confirm have empty
 * bodies, so the selection only takes effect through applySelection.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;

import selection.SelectableItem2;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class FactorySelectorPage extends ChooseDialog.ChooseProvider<FactoryEntity> {
    /**
     * Host page. It is the Context for the layout manager and the resources, and it owns both the
     * source list and the selectedFactory result.
     */
    public final DriverDiejiaInputNewPage page;
    /**
     * Holds the selector view whose text must match page.selectedFactory.
     */
    public final DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder viewHolder;

    public FactorySelectorPage(DriverDiejiaInputNewPage driverDiejiaInputNewPage, DriverDiejiaInputNewPage.DriverDiejiaInputViewHolder driverDiejiaInputViewHolder) {
        this.page = driverDiejiaInputNewPage;
        this.viewHolder = driverDiejiaInputViewHolder;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        DriverDiejiaInputNewPage driverDiejiaInputNewPage = this.page;
        return new GridLayoutManager(driverDiejiaInputNewPage, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        // The adapter is built over the page's own factories list, so the dialog offers whatever
        // that list holds when the adapter is created.
        return new FactoryListAdapter(this.page.factories);
    }

    @Override
    public final String getTitle() {
        return this.page.getResources().getString(R.string.factory);
    }

    @Override
    public final void applySelection(ArrayList list) {
        // An empty selection clears both the shown text and selectedFactory, so the label never
        // names a factory that is no longer selected.
        if (StringUtils.isListEmpty(list)) {
            viewHolder.selectorView.setText("");
            page.selectedFactory = null;
            return;
        }
        // Only the first entry is used, so a result with several entries keeps just its first
        // factory.
        FactoryEntity factoryEntity = (FactoryEntity) list.get(0);
        viewHolder.selectorView.setText(factoryEntity.factoryName);
        page.selectedFactory = factoryEntity;
    }

    @Override
    public final void onItemSelected(SelectableItem2 selectableItem2) {


    }

    @Override
    public final void onConfirm() {

    }
}
