/*
 * Supplies a chooser dialog for JijianSalary2Page that lays out the page's employee list in a
 * three-column grid. It copies the first chosen employee's text and guid back to the page, and an
 * empty selection clears both.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import selection.SelectableItem2;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist;

import java.util.ArrayList;

public final class EmployeeSelectorCallback extends ChooseDialog.ChooseProvider<Employeelist> {
    public final JijianSalary2Page page;

    public EmployeeSelectorCallback(JijianSalary2Page page) {
        this.page = page;
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        // Shows the page's allOtherDatas list as it is at the moment the adapter is created.
        return new EmployeeSelectorAdapter(page.allOtherDatas);
    }

    @Override
    public String getTitle() {
        return page.getString(R.string.SELECT_BS_FACTORY);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onItemSelected(SelectableItem2 item) {

    }

    @Override
    public void applySelection(ArrayList items) {
        // Only the first item is used even when several are chosen, which keeps the page's guid
        // matching the displayed text.
        if (StringUtils.isListEmpty(items)) {
            page.salaryText.setText("");
            page.sempolyeeguid = "";
            return;
        }

        Employeelist e = (Employeelist) items.get(0);
        page.salaryText.setText(e.getString());
        page.sempolyeeguid = e.EmployeeGuid;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(page, 3);
    }
}
