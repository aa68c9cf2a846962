/*
 * Confirm handler for the employee selection dialog. It filters the shared list down to the
 * selected entries and shows them in the selection adapter. It hides the section's empty footer
 * when at least one entry is chosen. It then sets task flags from the result:
 * isJishouFromSpecifiedOne is true only when nothing was selected, and the task-number input is
 * marked selected only when something was.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class SelectionConfirmClickListener implements View.OnClickListener {
    public final ArrayList selectedList;
    public final BrickLinearLayout.ListSectionViews holder;
    public final LiaodanEmpAdapter selectionAdapter;
    public final ChemicalTaskNo taskNo;
    public final BrickLinearLayout.RowViews header;
    public final DialogBuilder dialog;

    public SelectionConfirmClickListener(ArrayList arrayList, BrickLinearLayout.ListSectionViews listSectionViews, LiaodanEmpAdapter liaodanEmpAdapter, ChemicalTaskNo chemicalTaskNo, BrickLinearLayout.RowViews taskNoRowHolder, DialogBuilder dialogBuilder) { this.selectedList = arrayList; this.holder = listSectionViews; this.selectionAdapter = liaodanEmpAdapter; this.taskNo = chemicalTaskNo; this.header = taskNoRowHolder; this.dialog = dialogBuilder; }

    @Override
    public final void onClick(View v) {
        ArrayList filteredSelected = StringUtils.filterSelected(this.selectedList);

        // The footer may be null, so it is checked before its visibility is changed.
        if (holder.footer != null) {
            holder.footer.setVisibility(filteredSelected.size() >= 1 ? View.GONE : View.VISIBLE);
        }
        selectionAdapter.setNewData(filteredSelected);
        selectionAdapter.notifyDataSetChanged();
        holder.list.getAdapter().notifyDataSetChanged();

        taskNo.isJishouFromSpecifiedOne = StringUtils.isListEmpty(filteredSelected);

        // The section layout is disabled after every confirm.
        holder.layout.setEnabled(false);
        header.input.setSelected(!StringUtils.isListEmpty(filteredSelected));

        dialog.dismissDialog();
    }
}
