/*
 * Supplies a ChooseDialog with BorrowListPage's employees, shown in a three-column grid and titled
 * with the search view's hint. When the dialog returns a selection, the first chosen employee's
 * name goes into the search view and its guid becomes the page keyword. An empty selection
 * dismisses the page menu and clears both the text and the keyword.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.Employee2Entity;

import selection.SelectableItem2;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class EmployeeSearchHelper extends ChooseDialog.ChooseProvider<Employee2Entity>
{
    public final BorrowListPage page;

    public EmployeeSearchHelper(BorrowListPage page)
    {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager()
    {
        return new GridLayoutManager(page, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter()
    {
        return new EmployeeSearchAdapter(page.employees);
    }

    @Override
    public final String getTitle()
    {
        return page.employeeSearchView.getHint().toString();
    }

    @Override
    public final void applySelection(ArrayList selection)
    {
        // With nothing selected, the filter is reset: the search text and the keyword both become
        // empty.
        if (StringUtils.isListEmpty(selection))
        {
            page.dismissMenu();
            page.employeeSearchView.setText("");
            page.keyword = "";
            return;
        }

        // Only the first entry is used, even if several are selected. The view shows EmployeeName
        // while keyword holds EmployeeGuid, so the displayed text and the keyword differ.
        Employee2Entity selected = (Employee2Entity) selection.get(0);
        page.employeeSearchView.setText(selected.EmployeeName);
        page.keyword = selected.EmployeeGuid;
    }

    @Override
    public final void onItemSelected(SelectableItem2 item)
    {
        Employee2Entity selected = (Employee2Entity) item;
    }

    @Override
    public final void onConfirm()
    {

    }
}
