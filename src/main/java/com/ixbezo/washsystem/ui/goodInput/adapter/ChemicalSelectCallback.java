/*
 * Listener for a goods-input row's chemical autocomplete field. onItemSelected stores the chosen
 * chemical on the ChemicalInputItem and records its toString text as the watcher's last compared
 * text. It then writes rawName into the field, closes the drop-down and shows className.
 * onNewItemCreated runs for typed text that is not a picked item; it clears the stored chemical
 * and the class text.
 */
package com.ixbezo.washsystem.ui.goodInput.adapter;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.ui.driverinput.autocomplete.watcher.AutoCompleteWatcher;

/** A goods-input row's chemical field: a picked chemical is stored on the row and its class shown. */
public final class ChemicalSelectCallback implements AutoCompleteWatcher.Listener<SearchRuleTable2WithBSB> {
    public final ChemicalInputItem item;
    public final AutoCompleteTextView chemicalView;
    public final TextView classView;

    public ChemicalSelectCallback(ChemicalInputItem item, AutoCompleteTextView chemicalView, TextView classView) {
        this.item = item;
        this.chemicalView = chemicalView;
        this.classView = classView;
    }

    @Override
    public void onItemSelected(SearchRuleTable2WithBSB chemical, AutoCompleteWatcher<SearchRuleTable2WithBSB> watcher) {
        item.chemical = chemical;
        // A null chemical empties the compared text, the field and the class view, rather than
        // showing "null".
        String text = chemical == null ? "" : chemical.toString();
        // This text comes from toString, while the field below shows rawName, so the two strings
        // can differ.
        watcher.setCompareTextLast(text);
        chemicalView.setText(chemical == null ? "" : chemical.rawName);
        chemicalView.dismissDropDown();
        classView.setText(chemical == null ? "" : chemical.className);
    }

    @Override
    public void onNewItemCreated(String text, AutoCompleteWatcher<SearchRuleTable2WithBSB> watcher) {
        // Free text leaves the row with no chemical. The class from an earlier pick is cleared so
        // it does not stay on screen.
        item.chemical = null;
        classView.setText("");
    }
}
