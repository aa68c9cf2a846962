/*
 * Handles a pick in an employee selection list. It writes the take-person prompt followed by the
 * chosen employee's name into the page's label, and records that employee's ID and name as the
 * taker on the ChemicalRaw given at construction, so anything that later reads that record sees
 * the new choice.
 */
package com.ixbezo.washsystem.ui;

import selectable.SelectableItem;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;

import app.crypto.CipherUtil;
import ui.listener.ListSelectClickListener;

public final class EmployeeSelectListener implements ListSelectClickListener.SelectChangeListener<SearchEmployeeEntity> {
    public final ChemicalMakePage page;
    public final TextView takerView;
    public final ChemicalRaw chemicalRaw;

    public EmployeeSelectListener(ChemicalMakePage page, TextView takerView, ChemicalRaw chemicalRaw) {
        this.page = page;
        this.takerView = takerView;
        this.chemicalRaw = chemicalRaw;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter baseQuickAdapter, int i, SelectableItem selectableItem) {
        // The list reports a generic SelectableItem, and this cast assumes the adapter holds only
        // SearchEmployeeEntity rows.
        SearchEmployeeEntity searchEmployeeEntity = (SearchEmployeeEntity) selectableItem;
        SearchEmployeeEntity searchEmployeeEntity2 = searchEmployeeEntity;
        TextView textView = this.takerView;
        // The label is rebuilt from the prompt on every pick, so a second pick replaces the
        // earlier name instead of adding to it.
        StringBuilder sb = new StringBuilder();
        sb.append(this.page.getString(R.string.choose_take_man));
        sb.append(searchEmployeeEntity2 == null ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + searchEmployeeEntity2.employeeName);
        textView.setText(sb.toString());
        // The same ChemicalRaw instance is changed in place.
        this.chemicalRaw.takeId = searchEmployeeEntity2.employeeID;
        this.chemicalRaw.takeName = searchEmployeeEntity2.employeeName;
    }
}
