/*
 * Each click appends a new blank DefectiveInputByDanEntity to the shared list and then calls
 * notifyDataSetChanged on the adapter, so the displayed rows are redrawn with the new empty entry
 * at the end.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;

import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.ui.DefectiveInputByDanAdapter;

import java.util.ArrayList;

public final class AddEntityClickListener implements View.OnClickListener {

    public final ArrayList list;
    public final DefectiveInputByDanAdapter adapter;

    public AddEntityClickListener(ArrayList list, DefectiveInputByDanAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        DefectiveInputByDanEntity entity = new DefectiveInputByDanEntity();
        list.add(entity);
        adapter.notifyDataSetChanged();
    }
}
