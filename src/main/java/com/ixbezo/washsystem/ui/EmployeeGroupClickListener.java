/*
 * Handles a tap on an employee group (CraftList2) in a DefectivePage dialog. It loads that group's
 * employees into page.pendingList and swaps the current dialog for a right-side popup that lists
 * them in three columns. The popup's grid, adapter and reset listener all work with
 * page.pendingList, which is the state they share. The new popup is shown before the dialog passed
 * in is dismissed.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public final class EmployeeGroupClickListener extends OnItemClickListener {
    public final DefectivePage page;
    public final DialogBuilder dialog;

    public EmployeeGroupClickListener(DefectivePage page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        CraftList2 item = (CraftList2) adapter.getItem(position);
        // The list is cleared and refilled rather than replaced, so the adapter below and any
        // other holder of pendingList see the same list object.
        page.pendingList.clear();
        page.pendingList.addAll(item.employeelist);

        DialogBuilder cDialog = new DialogBuilder();
        BrickLinearLayout content = new BrickLinearLayout(page.hostActivity, null);
        content.setPadding(0, 0, 0, 0);
        content.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addDefaultHeader(page.getString(R.string.employee_select));
        content.addDivider();
        RecyclerView rcv = content.addRecyclerView(new GridLayoutManager(page.hostActivity, 3), 1);
        EmployeeListAdapter adapter1 = new EmployeeListAdapter(R.layout.employeelist_col, page.pendingList);
        rcv.setAdapter(adapter1);
        // Row taps go to EmployeeItemClickListener, which gets the page and this popup.
        rcv.addOnItemTouchListener(new EmployeeItemClickListener(page, cDialog));

        BrickLinearLayout.ButtonRowViews bv4 = content.addTwoButtonRow();
        // Every button first gets the close listener; setRightText then gives the right button its
        // reset text and ClearClickListener.
        bv4.setAllClickListeners(new CloseDialogTapListener(cDialog));
        bv4.rightText.setBackgroundColor(ThemeValues.headerTextSize);
        bv4.setRightText(page.getString(R.string.reset), new ClearClickListener(page, cDialog));
        cDialog.contentView = (content);
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.animation_dailog_right2;
        params.gravity = Gravity.RIGHT;
        cDialog.params = (params);
        cDialog.showDialog(page.hostActivity, null, false);
        // The dialog that listed the groups closes only after the new popup is shown.
        dialog.dismissDialog();
    }
}
