/*
 * Confirm-click handler for the single-employee picker. It copies the picker adapter's selected
 * employee onto one row entity, refreshes the row list and closes the picker dialog.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.ui.DefectiveInputByDanAdapter;

public final class ManagerSelectListener implements View.OnClickListener {

    public final SelectSingleManagerAdapter managerAdapter;
    public final DefectiveInputByDanEntity entity;
    public final DefectiveInputByDanAdapter adapter;
    public final DialogBuilder dialog;

    public ManagerSelectListener(SelectSingleManagerAdapter managerAdapter, DefectiveInputByDanEntity entity, DefectiveInputByDanAdapter adapter, DialogBuilder dialog) {
        this.managerAdapter = managerAdapter;
        this.entity = entity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Employeelist2 mg = managerAdapter.selectedEmployee;
        // With no employee selected, the entity keeps its previous manager, but the list still
        // refreshes and the dialog still closes.
        if(mg != null) {
            // A clone is stored rather than the picker adapter's own object.
            entity.manager = mg.clone();
        }
        adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
