/*
 * Builds the reason-picking dialog each time it is clicked. The dialog has a header row whose
 * right view gets ReasonAdapterClickListener, a three-column grid of the page's classes, and a
 * two-button row. It slides in from the right edge. Its confirm button gets ReasonPickListener,
 * which receives the page, the count view, the submit bean and this dialog.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveSubmitBean;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import app.util3.ThemeValues;

/**
 * 弹出不良原因选择弹窗。
 */
public final class DefectiveAddClickListener implements View.OnClickListener {

    public final DefectiveInputPage page;
    public final TextView countView;
    public final DefectiveSubmitBean submitBean;

    public DefectiveAddClickListener(DefectiveInputPage page, TextView countView, DefectiveSubmitBean submitBean) {
        this.page = page;
        this.countView = countView;
        this.submitBean = submitBean;
    }

    @Override
    public final void onClick(View v) {
        DefectiveInputPage page = this.page;
        int i = DefectiveInputPage.DEFAULT_POSITION;
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(page.getcontext(), null);
        layout.setPadding(0, 0, 0, 0);
        String firstText = CipherUtil.decodeXorUtf8(new byte[]{});
        String secondText = CipherUtil.decodeXorUtf8(new byte[]{});
        BrickLinearLayout.TextPair newReasonRow = layout.addPairRow(
                40,
                ThemeValues.strokeWidth,
                ThemeValues.smallTextSize,
                ThemeValues.marginLarge,
                firstText,
                secondText);
        layout.addDivider();
        // Three columns per grid row; the margin of 1 is handed to addRecyclerView together with
        // the layout manager.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(page.getcontext(), 3);
        int margin = 1;
        RecyclerView recyclerView = layout.addRecyclerView(layoutManager, margin);
        // The grid is fed page.classes, the same list that ClassSelectCallback deselects and
        // checks.
        DefectiveReasonAdapter adapter = new DefectiveReasonAdapter(R.layout.item_add_defective_reason, page.classes);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        // Every button first gets the hide listener. The right button is then given
        // ReasonPickListener, which also holds the dialog so it can close it.
        buttons.setAllClickListeners(new DialogHideListener(dialog));
        buttons.setRightClickListeners(new ReasonPickListener(page, countView, submitBean, dialog));
        newReasonRow.right.setOnClickListener(new ReasonAdapterClickListener(page, adapter));
        dialog.contentView = layout;
        // Starts from the shared popup parameters, then overrides the animation style and pins the
        // window to the right side.
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = 2132018610;
        params.gravity = Gravity.RIGHT;
        dialog.params = params;
        dialog.showDialog(page.getcontext(), null, false);
    }
}
