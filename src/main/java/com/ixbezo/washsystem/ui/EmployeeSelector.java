/*
 * Feeds a ChooseDialog with a three-column grid of employees from SuperSubmitPage.tempList.
 * Picking an employee walks page.detailList once and turns each checked row into two things: a
 * save record pairing the row's item data with the employee, and a readable summary line. A
 * confirm dialog then shows all summary lines, and its positive button hands the accumulated save
 * string to SubmitConfirmListener, while cancel goes to DismissDialogListener2.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;

import java.util.ArrayList;

import selection.SelectableItem2;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.imageupload.ColorResolver;

public final class EmployeeSelector extends ChooseDialog.ChooseProvider<Employeelist2> {

    public final SuperSubmitPage page;

    public EmployeeSelector(SuperSubmitPage page) {
        this.page = page;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // The page serves as the Context, and 3 is the number of columns.
        return new GridLayoutManager(page, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        // Items come from page.tempList as the page holds it when the adapter is created.
        return new EmployeeListAdapter(page.tempList);
    }

    @Override
    public final String getTitle() {
        return page.getString(R.string.select_employee);
    }

    @Override
    public final void applySelection(ArrayList list) {
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        // The cast relies on the dialog delivering Employeelist2 items, and any other
        // SelectableItem2 subtype would throw ClassCastException.
        Employeelist2 nowselect = (Employeelist2) item;
        StringBuilder builder = new StringBuilder();
        String saveResult = "";
        boolean largerErr = false;
        boolean zeroErr = false;
        // Only rows marked selected contribute, so with none selected saveResult stays empty and
        // the dialog opens with an empty message.
        for (int i = 0; i < page.detailList.size(); i++) {
            if (page.detailList.get(i).isSelected()) {
                // Fields are joined with separators from CipherUtil.decodeXorUtf8 in this order:
                // item ID, color flag, employee ID, employee name, start quantity.
                StringBuilder itemBuilder = new StringBuilder().append(page.detailList.get(i).itemMajorInfo.iD)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(page.detailList.get(i).itemMajorInfo.colorFlag)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(nowselect.employeeID)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(nowselect.employeeName)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(page.detailList.get(i).itemMajorInfo.startQuantity);
                // The record passes through a_2.g and the result is appended to saveResult, which
                // grows by one entry per selected row in list order.
                saveResult += androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, itemBuilder);
                String color = "";

                // colorFlag 0 picks the gray title and 1 the blue one, while every other value,
                // for example 2 or -1, falls through to green.
                if (page.detailList.get(i).itemMajorInfo.colorFlag == 0)
                    color = page.getString(R.string.dialog_title_color_gray);
                else if (page.detailList.get(i).itemMajorInfo.colorFlag == 1)
                    color = page.getString(R.string.dialog_title_color_blue);
                else
                    color = page.getString(R.string.dialog_title_color_green);

                // Each summary line is the color label, then a separator, then craft name,
                // employee name and start quantity joined by StringUtils.joinTrimmed, and another
                // separator follows each line.
                builder.append(ColorResolver.newBuilder(color).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append(StringUtils.joinTrimmed(page.detailList.get(i).itemMajorInfo.craftName, nowselect.employeeName, Integer.valueOf(page.detailList.get(i).itemMajorInfo.startQuantity))).toString());
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!zeroErr) {
                    if (page.detailList.get(i).itemMajorInfo.startQuantity == 0) {
                        zeroErr = true;
                    }
                    CipherUtil.decodeXorUtf8(new byte[]{});
                    String craftName = page.detailList.get(i).itemMajorInfo.craftName;
                }
                if (!largerErr) {
                    if (page.detailList.get(i).itemMajorInfo.startQuantity > page.resultVo.taskInfo.quantity) {
                        largerErr = true;
                    }
                    CipherUtil.decodeXorUtf8(new byte[]{});
                    String craftName = page.detailList.get(i).itemMajorInfo.craftName;
                }
            }
        }
        // The dialog is built after the loop so that one confirmation covers every selected row,
        // and SubmitConfirmListener receives this provider together with the finished saveResult.
        ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(page);
        dialogBuilder.setTitle(R.string.common_notice);
        dialogBuilder.message = builder.toString();
        dialogBuilder.setNegativeText(R.string.dialog_cancel);
        dialogBuilder.setPositiveText(R.string.dialog_confirm);
        dialogBuilder.setPositiveColor(page.getResources().getColor(R.color.colorPrimary));
        dialogBuilder.onPositive = new SubmitConfirmListener(this, saveResult);
        dialogBuilder.onNegative = new DismissDialogListener2();
        dialogBuilder.show();
    }
}
