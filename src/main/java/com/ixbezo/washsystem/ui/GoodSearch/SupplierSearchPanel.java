/*
 * Supplies the supplier chooser dialog for GoodSearchPage: a title, a three-column grid, an
 * adapter over the page's supplierList, and handling of the chosen items. applySelection writes
 * the first chosen supplier into the page's supplierView and selectedSupplier. When nothing is
 * chosen it clears both and dismisses the page's menu. Tapping an item only closes
 * page.supplierDialog.
 */
package com.ixbezo.washsystem.ui.GoodSearch;

import app.util2.StringUtils;

import selection.SelectableItem2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog.ChooseProvider;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;

import java.util.ArrayList;

public final class SupplierSearchPanel extends ChooseProvider<ChemicalSupplier> {

    public final GoodSearchPage page;

    public SupplierSearchPanel(GoodSearchPage page) {
        this.page = page;
    }

    @Override
    public String getTitle() {
        return page.getString(R.string.选择供应商);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three cells per row, so eight suppliers fill three rows (3, 3, 2).
        return new GridLayoutManager(page, 3);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> createAdapter() {
        // Built over page.supplierList, so that list should be loaded before the dialog opens, as
        // the search box listener arranges.
        return new SupplierSearchAdapter(page.supplierList);
    }

    @Override
    public void applySelection(ArrayList selected) {
        boolean isEmpty = StringUtils.isListEmpty(selected);
        if (isEmpty) {
            page.dismissMenu();
            page.supplierView.setText("");
            page.selectedSupplier = null;
        } else {
            // With several selected, only the first counts.
            ChemicalSupplier supplier = (ChemicalSupplier) selected.get(0);
            page.supplierView.setText(supplier.getString());
            page.selectedSupplier = supplier;
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onItemSelected(SelectableItem2 item) {
        ChemicalSupplier supplier = (ChemicalSupplier) item;

        // Closes the dialog on a tap; the page's supplier fields are not updated here.
        page.supplierDialog.dismissDialog();
    }
}
