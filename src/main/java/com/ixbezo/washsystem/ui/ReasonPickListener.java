/*
 * Opens a defect-reason chooser for one defective-input row. When the adapter has an
 * imgClickAction, the click is handed to it instead. Otherwise the owner dialog's shared
 * defectiveClasses list is marked so that only the row's current reason is selected, and a
 * right-side popup shows the list in a three-column grid. The header's right text opens
 * ClassSelectListener on the same adapter; either button closes the popup, and the right button
 * also applies the choice through ReasonSelectListener.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.ui.defective.ClassSelectListener;
import com.ixbezo.washsystem.ui.defective.DefectiveClassAdapter;
import com.ixbezo.washsystem.ui.defective.DefectiveInputDialog;
import com.ixbezo.washsystem.ui.defective.DialogCloseListener;
import com.ixbezo.washsystem.ui.defective.DefectiveInputListener;
import com.ixbezo.washsystem.ui.defective.ReasonSelectListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import app.util3.ThemeValues;

public final class ReasonPickListener implements View.OnClickListener {
    public final DefectiveInputByDanAdapter adapter;
    public final DefectiveInputByDanEntity entity;

    public ReasonPickListener(DefectiveInputByDanAdapter adapter, DefectiveInputByDanEntity entity, TextView textView) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        // Delegation returns early; the cast assumes the clicked view is a TextView.
        if (adapter.imgClickAction != null) {
            adapter.imgClickAction.onReasonClick(entity, (TextView) view);
            return;
        }
        DefectiveInputListener callback = adapter.listener;
        // No listener means no owner dialog and no reason list, so the click is ignored.
        if (callback == null) return;
        DefectiveInputDialog parent = callback.owner;
        ArrayList<DefectiveClass> reasons = parent.defectiveClasses;
        DialogBuilder dialogBuilder = new DialogBuilder();
        DefectiveInputByDanEntity entity_ = entity;
        DefectiveClass reason = entity_.reason;
        // A row with no reason uses an empty id, so only a class whose classId is also empty would
        // be marked in the loop below.
        String closest_class_id = reason == null ? "" : reason.classId;
        // Mark the entity's current reason as selected
        for (int i = 0; i < reasons.size(); i++) {
            DefectiveClass class_ = reasons.get(i);
            boolean bS = TextUtils.equals(closest_class_id, class_.classId);
            // setSelected changes the owner dialog's shared list, so these flags stay after the
            // popup closes and are set again each time it opens.
            class_.setSelected(bS);
        }
        BrickLinearLayout layout = new BrickLinearLayout(parent.getHostActivity(), null);
        layout.setPadding(0, 0, 0, 0);
        // Both texts of the pair row come from CipherUtil.decodeXorUtf8; its right view is wired
        // to ClassSelectListener further down.
        BrickLinearLayout.TextPair pairRow = layout.addPairRow(40, ThemeValues.strokeWidth, ThemeValues.smallTextSize, ThemeValues.marginLarge, CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        layout.addDivider();
        RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(parent.getHostActivity(), 3), 1);
        // This local adapter shadows the adapter field from here on, so ClassSelectListener below
        // gets this DefectiveClassAdapter and not the row adapter.
        DefectiveClassAdapter adapter = new DefectiveClassAdapter(R.layout.defective_imgselect_row, reasons);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        buttons.setAllClickListeners(new DialogCloseListener(dialogBuilder));
        // ReasonSelectListener gets the same reasons list whose flags were set above, plus the row
        // entity, the listener's dialog and this popup's builder.
        buttons.setRightClickListeners(new ReasonSelectListener(reasons, entity_, callback.dialog, dialogBuilder));
        pairRow.right.setOnClickListener(new ClassSelectListener(parent, adapter));
        dialogBuilder.contentView = layout;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.Animation_PopUpDown;
        params.gravity = Gravity.RIGHT;
        dialogBuilder.params = params;
        dialogBuilder.showDialog(parent.getHostActivity(), null, false);
    }
}
