/*
 * Supplies the employee picker dialog as a three-column grid over page.selectedIds, the employees
 * of the craft chosen in CraftSelector. Confirming stores the employee's text in craftView and its
 * id in craftCode. When nothing is chosen, both are cleared.
 */
package com.ixbezo.washsystem.ui.productquery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog.ChooseProvider;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.ArrayList;

public final class EmployeeSelector extends ChooseProvider<Employeelist> {
    public final ProductionQueryManagerPage page;
    public EmployeeSelector(ProductionQueryManagerPage page) { this.page = page; }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() { return new GridLayoutManager(page, 3); }
    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() { return new EmployeeListAdapter(page.selectedIds); }
    @Override
    public final String getTitle() { return page.getString(R.string.employee_select); }
    @Override
    public final void onConfirm() {}
    @Override
    public final void applySelection(ArrayList selected) {
        if (StringUtils.isListEmpty(selected)) {
            page.craftView.setText("");
            page.craftCode = "";
            return;
        }
        Employeelist selectedEntity = (Employeelist) selected.get(0);
        page.craftView.setText(selectedEntity.getString());
        // Only the first selected employee counts. Its employeeId is stored via String.valueOf, so
        // 42 becomes "42".
        page.craftCode = String.valueOf(selectedEntity.employeeId);
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        Employeelist selectedItem = (Employeelist) item;
    }
}
