/*
 * Supplies the employee picker for a choose dialog opened from the piece-wage page. It lays the
 * page's employee list out in a three-column grid, takes the dialog title from a string resource
 * and writes the chosen employee back into the page. applySelection uses only the first selected
 * entry: it shows that entry's text in the page's hint view and stores its employeeGuid as the
 * page's secondary keyword.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import java.util.ArrayList;

public final class EmployeeSearchPage extends ChooseDialog.ChooseProvider<SearchEmployeeEntity> {
    public final PieceWagePage pieceWagePage;

    public EmployeeSearchPage(PieceWagePage pieceWagePage) {
        this.pieceWagePage = pieceWagePage;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        int state = PieceWagePage.defaultIndex;
        return new GridLayoutManager(pieceWagePage.hostActivity, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt<SearchEmployeeEntity> createAdapter() {
        // The dialog's rows come from the page's employeeList field, so what it offers depends on
        // that list when the dialog asks for an adapter.
        return new EmployeeSearchAdapter(pieceWagePage.employeeList);
    }

    @Override
    public final String getTitle() {
        return pieceWagePage.getString(R.string.sel_employee);
    }

    @Override
    public final void applySelection(ArrayList selectedRaw) {
        ArrayList<SearchEmployeeEntity> selected = selectedRaw;
        // A null or empty selection resets both the hint and the keyword to empty strings, so no
        // earlier employee stays selected on the page.
        if (StringUtils.isListEmpty(selected)) {
            pieceWagePage.employeeHintView.setText("");
            pieceWagePage.secondaryKeyword = "";
        } else {
            // Only the first entry is used, even if several were selected.
            SearchEmployeeEntity selectedItem = selected.get(0);
            pieceWagePage.employeeHintView.setText(selectedItem.getString());
            pieceWagePage.secondaryKeyword = selectedItem.employeeGuid;
        }
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        SearchEmployeeEntity en = (SearchEmployeeEntity) item;
    }

    @Override
    public final void onConfirm() {

    }


}
