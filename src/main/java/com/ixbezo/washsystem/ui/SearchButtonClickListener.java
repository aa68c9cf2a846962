/*
 * Applies the employee choices made in a selection dialog. The selected entries from the page's
 * employee copy replace the shared result list, and the list section is redrawn. The task flag and
 * the row's selected state are updated from the result, and then the dialog closes.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.util2.StringUtils;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final DialogBuilder dialog;
    public final BrickLinearLayout.ListSectionViews brickHolder;
    public final BrickLinearLayout.RowViews brickView;
    public final ChemicalSearchPage page;
    public final ArrayList resultList;
    public final ChemicalTaskNo taskNo;

    public SearchButtonClickListener(ChemicalSearchPage chemicalSearchPage, ArrayList arrayList, BrickLinearLayout.ListSectionViews listSectionViews, ChemicalTaskNo chemicalTaskNo, BrickLinearLayout.RowViews rowViews, DialogBuilder dialogBuilder) {
        this.page = chemicalSearchPage;
        this.resultList = arrayList;
        this.brickHolder = listSectionViews;
        this.taskNo = chemicalTaskNo;
        this.brickView = rowViews;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        this.resultList.clear();
        ArrayList arrayListD = StringUtils.filterSelected(this.page.employeeCopy);
        View footer = this.brickHolder.footer;
        if (footer != null) {
            // A selection of size 0 shows the footer; a selection of 1 or more hides it.
            footer.setVisibility(arrayListD.size() >= 1 ? View.GONE : View.VISIBLE);
        }
        this.resultList.addAll(arrayListD);
        this.brickHolder.list.getAdapter().notifyDataSetChanged();
        // The task is flagged isJishouFromSpecifiedOne only when no employee was chosen, and the
        // row input is marked selected exactly when at least one was.
        this.taskNo.isJishouFromSpecifiedOne = StringUtils.isListEmpty(this.resultList);
        // The section layout is disabled once the choice is applied, before the dialog is
        // dismissed.
        this.brickHolder.layout.setEnabled(false);
        this.brickView.input.setSelected(!StringUtils.isListEmpty(this.resultList));
        this.dialog.dismissDialog();
    }
}
