/*
 * Opens a manager chooser for one defective-input row. If the adapter has an imgClickAction, the
 * click is handed to it along with the clicked TextView and nothing else happens. Otherwise it
 * builds a full-screen, centered dialog that lists the host page's pending managers, with the
 * row's current manager preselected. Either button of the two-button row dismisses the dialog, and
 * the right button also applies the choice through ManagerSelectListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.ui.defective.DefectiveInputDialog;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import com.ixbezo.washsystem.ui.defective.DefectiveInputListener;
import com.ixbezo.washsystem.ui.defective.ManagerSelectListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class ManagerPickListener implements View.OnClickListener {
    public final DefectiveInputByDanAdapter adapter;
    public final DefectiveInputByDanEntity entity;

    public ManagerPickListener(DefectiveInputByDanAdapter adapter, DefectiveInputByDanEntity entity, TextView textView) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // imgClickAction takes priority over the built-in chooser; the cast assumes this listener
        // is attached to a TextView.
        if (adapter.imgClickAction != null) {
            adapter.imgClickAction.onManagerClick(entity, (TextView) view);
            return;
        }
        DefectiveInputListener callback = adapter.listener;
        // Without an adapter listener there is no owner dialog to read managers from, so the click
        // does nothing.
        if (callback == null) return;
        DefectiveInputDialog dialog = callback.owner;
        // The owning dialog's host is cast to DefectiveInputPage; a host of any other type would
        // throw ClassCastException here.
        ArrayList managers = ((DefectiveInputPage) dialog.host).pendingList;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(dialog.getHostActivity(), null);
        layout.setPadding(0, 0, 0, 0);
        layout.addDefaultHeader(dialog.getString(R.string.string_506));
        RecyclerView recyclerView = layout.addRecyclerView(new LinearLayoutManager(dialog.getHostActivity()), 1);
        SelectSingleManagerAdapter adapter1 = new SelectSingleManagerAdapter(managers);
        // The row's current manager is passed to the selection adapter, so the list opens with
        // that entry marked.
        adapter1.updateSelection(entity.manager);
        recyclerView.setAdapter(adapter1);
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        // DismissClickListener is set for all buttons first, then ManagerSelectListener is set for
        // the right button with the selection adapter, the row entity, the listener's dialog and
        // this popup's builder.
        buttons.setAllClickListeners(new DismissClickListener(dialogBuilder));
        buttons.setRightClickListeners(new ManagerSelectListener(adapter1, entity, callback.dialog, dialogBuilder));
        dialogBuilder.contentView = layout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.Animation_CustomStyle;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialogBuilder.params = params;
        dialogBuilder.showInContext(dialog.getHostActivity());
    }
}
