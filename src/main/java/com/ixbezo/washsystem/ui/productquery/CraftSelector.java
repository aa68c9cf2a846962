/*
 * Supplies the craft picker dialog as a three-column grid over the crafts held in page.ids.
 * Choosing a craft fills the order field and orderNo. It also loads that craft's employees into
 * page.selectedIds for the employee picker and resets any employee chosen before.
 */
package com.ixbezo.washsystem.ui.productquery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog.ChooseProvider;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.ArrayList;

public final class CraftSelector extends ChooseProvider<CraftList> {
    public final ProductionQueryManagerPage page;
    public CraftSelector(ProductionQueryManagerPage page) { this.page = page; }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() { return new GridLayoutManager(page, 3); }
    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() { return new CraftListAdapter(page.ids); }
    @Override
    public final String getTitle() { return page.getString(R.string.title_order_select); }
    @Override
    public final void onConfirm() {}
    @Override
    public final void applySelection(ArrayList selected) {
        // An empty selection clears the order field, orderNo, the employee list and the employee
        // choice, and refreshes the employee picker.
        if (StringUtils.isListEmpty(selected)) {
            page.orderView.setText("");
            page.orderNo = "";
            page.selectedIds.clear();
            page.craftPicker.refresh();
            page.craftView.setText("");
            page.craftCode = "";
            return;
        }
        // Only the first selected craft is used. For example, picking a craft with three employees
        // leaves exactly those three in selectedIds, because the list is cleared before addAll.
        CraftList selectedEntity = (CraftList) selected.get(0);
        page.selectedIds.clear();
        page.orderView.setText(selectedEntity.craftName);
        page.orderNo = selectedEntity.craftCode;
        page.selectedIds.addAll(selectedEntity.employeelist);
        page.craftPicker.refresh();
        // The previous employee choice is cleared because it came from the old craft's employee
        // list, not the newly loaded one.
        page.craftView.setText("");
        page.craftCode = "";
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        CraftList selectedItem = (CraftList) item;
    }
}
