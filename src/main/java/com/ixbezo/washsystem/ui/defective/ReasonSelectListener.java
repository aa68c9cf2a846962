/*
 * Confirm-click handler for one row's reason. A clone of the first selected entry in the given
 * reasons list becomes the entity's reason, or the reason is cleared when none is selected. The
 * row adapter then redraws and the dialog closes.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.ui.DefectiveInputByDanAdapter;

import java.util.ArrayList;

public final class ReasonSelectListener implements View.OnClickListener {

    public final ArrayList reasons;
    public final DefectiveInputByDanEntity entity;
    public final DefectiveInputByDanAdapter adapter;
    public final DialogBuilder dialog;

    public ReasonSelectListener(ArrayList reasons, DefectiveInputByDanEntity entity, DefectiveInputByDanAdapter adapter, DialogBuilder dialog) {
        this.reasons = reasons;
        this.entity = entity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // If several entries are selected, only the first one in the filtered list is used.
        ArrayList models = StringUtils.filterSelected(reasons);
        if(models.size() == 0){
            // Clearing to null means the row shows no reason until one is picked again.
            entity.reason = null;
        }else{
            entity.reason = ((DefectiveClass)models.get(0)).clone();
        }
        adapter.notifyDataSetChanged();
        dialog.dismissDialog();
    }
}
