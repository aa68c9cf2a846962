/*
 * Splits a craft item's total quantity among the selected employees and opens a full-screen dialog
 * to review the split. Each selected employee gets the integer average, and the remainder is added
 * one unit at a time, starting at a random index. The dialog shows a header with the item's total,
 * client number and craft name, then a two-column grid of per-employee quantities. Its two buttons
 * both hide the dialog; the right one also carries a CraftListSubmitListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

public final class DistributeQuantityClick implements View.OnClickListener {
    public final TodoCraftListItem craftItem;
    public final DialogBuilder dialog;
    public final CraftListQuery page;
    public final ArrayList employees;

    public DistributeQuantityClick(DialogBuilder dialog, TodoCraftListItem craftItem, final CraftListQuery page, ArrayList employees) {
        this.page = page;
        this.employees = employees;
        this.craftItem = craftItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only selected employees take part; with none, a message is shown and no dialog opens.
        ArrayList list = StringUtils.filterSelected(employees);
        if (StringUtils.isListEmpty(list)) {
            page.showMessage(2131952669);
        } else if (craftItem.totalQuantity == 0) {
            // A zero total is refused, so the split never runs with nothing to hand out.
            page.showMessage(2131952918);
        } else {
            int totalQuantity = craftItem.totalQuantity;
            int size = list.size();
            // Example: a total of 10 over 3 employees gives an average of 3 and a remainder of 1,
            // so two employees end with 3 and one with 4; the shares always add back up to the
            // total.
            int average = totalQuantity / size;
            int remainder = totalQuantity % size;
            int i = 0;
            while (i < list.size()) {
                ((SearchEmployeeEntity) list.get(i)).quantity = average;
                i++;
            }
            // the remainder goes one by one to employees from a rotating start index
            int turn = UICommonLogic.random3(0, size);
            int added = 0;
            while (added < remainder) {
                // The index wraps once past the end. remainder is below size, so with turn in
                // 0..size-1 one subtraction keeps it in range. Example: size 3, turn 2, remainder
                // 2 gives extra units to indexes 2 and 0.
                int index = added + turn;
                if (index >= size) {
                    index -= size;
                }
                ((SearchEmployeeEntity) list.get(index)).quantity++;
                added++;
            }
            final DialogBuilder dialogBuilder = new DialogBuilder();
            // The layout is built in code on the page's host activity rather than inflated.
            final BrickLinearLayout container = new BrickLinearLayout(page.hostActivity, null);
            container.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));
            container.addDefaultHeader(page.getString(2131951714) + CipherUtil.decodeXorUtf8(new byte[]{}) + craftItem.totalQuantity + CipherUtil.decodeXorUtf8(new byte[]{}) + craftItem.clientNo + CipherUtil.decodeXorUtf8(new byte[]{}) + craftItem.craftCodeName + CipherUtil.decodeXorUtf8(new byte[]{}));
            container.addTextRow(page.getString(2131952788), Gravity.CENTER, page.getResources().getColor(2131100714));
            View titleRow = container.addRecyclerView(null, 0);
            container.addDivider();
            RecyclerView listView = container.addRecyclerView(new GridLayoutManager(page.hostActivity, 2), 1);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
            // content.
            titleRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            titleRow.setMinimumWidth(DeviceInfo2.dpToPx(40.0F));
            // The text size is 15 on small screens and 17 otherwise, handed to the adapter for its
            // rows.
            int textSize = DeviceInfo2.isSmallScreen() ? 15 : 17;
            EmployeeQuantityAdapter2 employeeQuantityAdapter = new EmployeeQuantityAdapter2(page, list, textSize);
            listView.setAdapter(employeeQuantityAdapter);
            BrickLinearLayout.ButtonRowViews buttons = container.addTwoButtonRow();
            // Both buttons first get the hide listener. The right one is then given its text and
            // the submit listener, which receives both this new dialog and the outer one.
            buttons.setAllClickListeners(new DialogHideListener(dialogBuilder));

            buttons.setRightText(page.getString(2131953166), new CraftListSubmitListener(page, list, craftItem, dialogBuilder, dialog));
            dialogBuilder.contentView = container;
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
            // A fixed animation style, centered gravity and full-screen size are set before the
            // params are attached to the builder.
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.CENTER;
            params.makeFullScreen();
            dialogBuilder.params = params;

            dialogBuilder.showInContext(page.hostActivity);
        }
    }
}
