/*
 * Handles the confirm click of a task pick list. If any ReworkSetDan in the list is selected, the
 * first selected entry's taskNo is used to load both the activity's data and its records.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ReworkSetDan;

import app.util2.StringUtils;

import java.util.ArrayList;

public final class ReworkSetQueryClickListener implements View.OnClickListener {

    public final ReworkSetActivity activity;
    public final ArrayList list;
    public final DialogBuilder dialog;

    public ReworkSetQueryClickListener(ReworkSetActivity activity, ArrayList list, DialogBuilder dialog) {
        this.activity = activity;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList list = this.list;
        if (!StringUtils.isListEmpty(StringUtils.filterSelected(list))) {
            // Only the first selected entry is used, so selecting several entries loads just one
            // task.
            ReworkSetDan reworkSetDan = (ReworkSetDan) StringUtils.filterSelected(list).get(0);
            ReworkSetActivity activity = this.activity;
            String str = reworkSetDan.taskNo;
            int i = ReworkSetActivity.requestFlag;
            activity.loadData(str);
            activity.loadRecord(str);
        }
        // The dialog closes in every case, including when nothing was selected.
        dialog.dismissDialog();
    }
}
