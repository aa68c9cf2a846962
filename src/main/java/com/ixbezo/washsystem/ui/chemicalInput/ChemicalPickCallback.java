/*
 * Handles a tap in the chemical picker by reading the selection from the shared pick list rather
 * than from the tapped item. The first selected chemical is stored in the row, or the row is
 * cleared when nothing is selected. The row's price is then emptied or requested through
 * PriceRequestCallback. Last, the rows are redrawn and the picker is closed.
 */
package com.ixbezo.washsystem.ui.chemicalInput;

import app.crypto.CipherUtil;
import ui.listener.SearchableSelectClickListener;
import selection.SelectableItem2;
import app.util2.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ChemicalPickCallback implements SearchableSelectClickListener.OnSearchItemSelectedListener<SearchRuleTable2WithBSB> {
    public final ChemicalInputFragment fragment;
    public final ArrayList selectedItems;
    public final ChemicalInputItem chemicalItem;
    public final DialogBuilder dialog;

    public ChemicalPickCallback(ChemicalInputFragment fragment, ArrayList selectedItems, ChemicalInputItem chemicalItem, DialogBuilder dialog) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
        this.chemicalItem = chemicalItem;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        SearchRuleTable2WithBSB chemical = (SearchRuleTable2WithBSB) item;

        // Only the first selected entry counts, and if the tap left nothing selected, the row's
        // chemical becomes null and its price is cleared.
        ArrayList<SearchRuleTable2WithBSB> filtered = StringUtils.filterSelected(selectedItems);
        boolean isEmpty = StringUtils.isListEmpty(filtered);
        chemicalItem.chemical = isEmpty ? null : filtered.get(0);

        if (isEmpty) {
            chemicalItem.UnitPrice = "";
        } else {
            // Fetch the last unit price of the chosen chemical
            Type type = new TypeToken<String>() {
            }.getType();
            String url = CipherUtil.decodeXorUtf8(new byte[]{});
            // The request runs asynchronously, so the row keeps its previous price until
            // PriceRequestCallback overwrites it.
            fragment.requestTypedObject(true, type, url, new PriceRequestCallback(fragment, chemicalItem));
        }

        fragment.inputAdapter.notifyDataSetChanged();
        // The rows are redrawn before the picker closes, so the new chemical shows at once.
        dialog.dismissDialog();
    }
}
