/*
 * Supplies a ChooseDialog with what it needs to pick an employee for JijianSalary3Page: a
 * three-column grid, an EmployeeSelectAdapter over page.rightItems and a title from resources.
 * When the dialog reports its selection, the first employee's text goes into filterRightView and
 * its EmployeeGuid into page.employeeGuid. An empty selection clears both. The per-item and
 * confirm callbacks have no effect.
 */
package com.ixbezo.washsystem.ui;

import selection.SelectableItem2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class EmployeeSelectorDelegate extends ChooseDialog.ChooseProvider<Employeelist> {
    public final JijianSalary3Page page;

    public EmployeeSelectorDelegate(JijianSalary3Page page) {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }

        @Override
        public final BaseSearchableRawObjectListAdapterExt createAdapter() {
            return new EmployeeSelectAdapter(page.rightItems);
        }

        @Override
        public final String getTitle() {
            return page.getString(R.string.hint_employees);
        }

        @Override
        public final void applySelection(ArrayList selectedRaw) {
        ArrayList<Employeelist> selected = selectedRaw;

            if (StringUtils.isListEmpty(selected)) {
                page.filterRightView.setText("");
                page.employeeGuid = "";
            } else {
                // Only the first entry is used, so when several are selected the rest are ignored.
                Employeelist result = selected.get(0);
                page.filterRightView.setText(result.getString());
                page.employeeGuid = result.EmployeeGuid;
            }

        }

        @Override
        public final void onItemSelected(SelectableItem2 itemRaw) {
        Employeelist item = (Employeelist) itemRaw;

        }

        @Override
        public final void onConfirm() {

        }
    }
