/*
 * Opens the employee picker for a task when its view is clicked. It reads the page, name view,
 * task, employee lists and list section from the shared ChemicalInputContext. It then builds a
 * screen-wide BrickLinearLayout with a header, an employee grid and a button row, and shows it as
 * a right-aligned popup. Before the popup is shown, the employee whose eId matches the task's
 * employeeId is marked selected. A pick in the grid goes to EmployeeSelectionListener, which
 * updates the name view and the list section and then closes the dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;

public final class EmployeePickerClickListener implements View.OnClickListener {
    public final ChemicalInputContext params;

    public EmployeePickerClickListener(ChemicalInputContext inputParams) {
        this.params = inputParams;
    }

    @Override
    public final void onClick(View view) {
        Context ctx = params.page;
        TextView textView = params.textView;
        final ChemicalTaskNo taskNo = params.taskNo;
        ArrayList list2 = params.list2;
        ArrayList list1 = params.list1;
        final BrickLinearLayout.ListSectionViews holder = params.brickLayout;
        int tagIndex = ChemicalInputPage.INITIAL_TAG_INDEX;
        final DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(ctx, null);
        layout.setPadding(0, 0, 0, 0);
        // Width is the full screen width, and height wraps the header, grid and buttons.
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addDefaultHeader(ctx.getString(R.string.base_selectempployee));
        layout.addDivider();
        // The grid shows five employees per row.
        RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(ctx, 5), 1);
        String empIdStr = taskNo.employeeId;
        // preselect the employee already assigned to the task
        if (!TextUtils.isEmpty(empIdStr)) {
          // The loop stops at the first match, so this step preselects at most one employee, and
          // earlier selections in list2 are not cleared. The eId is turned into a string because
          // employeeId is a string: eId 12 matches "12".
          for (int i = 0; i < list2.size(); i++) {
            LiaodanEmpEntity emp = (LiaodanEmpEntity) list2.get(i);
            if (TextUtils.equals(String.valueOf(emp.eId), empIdStr)) {
              emp.setSelected(true);
              break;
            }
          }
        }
        recyclerView.setAdapter(new EmployeeListAdapter(R.layout.ui_layout_item1_item1_multiebale, list2));
        ListSelectClickListener selectClickListener = new ListSelectClickListener<>(
          new EmployeeSelectionListener(textView, list1, holder, dialog)
        );
        recyclerView.addOnItemTouchListener(selectClickListener);
        BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
        // Every button in the row only dismisses, and the right one is then hidden, which leaves a
        // single close button.
        buttonRow.setAllClickListeners(new DialogDismissClickListener(dialog));
        buttonRow.rightLayout.setVisibility(View.GONE);
        dialog.contentView = layout;
        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
        dialogParams.windowAnimations = R.style.DialogAnimWithBackgroundAndCancel;
        dialogParams.gravity = Gravity.RIGHT;
        dialog.params = dialogParams;
        dialog.showDialog(ctx, null, false);
    }
}
