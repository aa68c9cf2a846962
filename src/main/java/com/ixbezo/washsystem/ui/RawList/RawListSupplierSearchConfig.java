/*
 * Sets up the supplier picker for RawListPage: a three-column grid over the page's arrayList,
 * titled with the supplier string. The chosen entry is written back into the page's
 * selectedSupplier and endDateText.
 */
package com.ixbezo.washsystem.ui.RawList;

import app.util2.StringUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog.ChooseProvider;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ChemicalSupplier;

import java.util.ArrayList;

public final class RawListSupplierSearchConfig extends ChooseProvider<ChemicalSupplier> {
    public final RawListPage page;
    public RawListSupplierSearchConfig(RawListPage page) {
        this.page = page;
    }
    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt<ChemicalSupplier> createAdapter() {
        return new ChemicalSupplierSearchAdapter(page.arrayList);
    }

    @Override
    public final String getTitle() {
        return page.getString(R.string.supplier);
    }

    @Override
    public final void applySelection(ArrayList rawObjects) {
        // An empty selection clears the choice: the menu is dismissed, the text is blanked and
        // selectedSupplier is reset to null. Otherwise only the first selected supplier is used,
        // and any further entries are ignored.
        if (StringUtils.isListEmpty(rawObjects)) {
            page.dismissMenu();
            page.endDateText.setText("");
            page.selectedSupplier = null;

        } else {
            ChemicalSupplier supplier = (ChemicalSupplier) rawObjects.get(0);
            page.endDateText.setText(supplier.getString());
            page.selectedSupplier = supplier;
        }
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onItemSelected(selection.SelectableItem2 item) {
        // Picking an item closes the page's loading dialog, which RawListRefreshClickListener
        // shows, so loadingDialog must already have been created.
        page.loadingDialog.dismissDialog();
    }
}
