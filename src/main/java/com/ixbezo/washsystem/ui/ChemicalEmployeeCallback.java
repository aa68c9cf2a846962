/*
 * Receives the employee list from a RequestMaster employee-list request and passes it to a
 * ChemicalSearchPage. The constructor captures the task number, the two BrickLinearLayout
 * callbacks and the selected list. onEmployeesLoaded later replaces the page's allEmployees with
 * the loaded list and then builds the employee selector from those captured values.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ChemicalEmployeeCallback implements RequestMaster.EmployeeListCallback {
    public final ChemicalSearchPage page;
    public final BrickLinearLayout.ListSectionViews selectionCallback;
    public final ArrayList selectedList;
    public final ChemicalTaskNo taskNo;
    public final BrickLinearLayout.RowViews layoutCallback;

    public ChemicalEmployeeCallback(ChemicalTaskNo taskNo, ChemicalSearchPage page, BrickLinearLayout.ListSectionViews selectionCallback, BrickLinearLayout.RowViews layoutCallback, ArrayList selectedList) {
        this.page = page;
        this.selectionCallback = selectionCallback;
        this.selectedList = selectedList;
        this.taskNo = taskNo;
        this.layoutCallback = layoutCallback;
    }

    @Override
    public final void onEmployeesLoaded(List<SearchEmployeeEntity> list) {
        // Clearing before addAll replaces the page's list rather than appending to it, so a
        // repeated load does not duplicate employees. The selector is built only after the list is
        // filled.
        page.allEmployees.clear();
        page.allEmployees.addAll(list);
        page.setupEmployeeSelector(this.selectionCallback, this.selectedList, this.taskNo, this.layoutCallback);
    }
}
