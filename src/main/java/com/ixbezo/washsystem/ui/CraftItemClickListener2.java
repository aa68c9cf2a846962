/*
 * Opens a centered dialog where the user enters a total quantity for one to-do craft item, but
 * only once the query page has its employee list. The dialog shows a header row with the client
 * number and craft code name, and a quantity input bound to TotalQuantityListener. It also has a
 * two-button row: the buttons close the dialog through DialogCloseClickListener3, and the right
 * button is given CraftListAddClickListener with the same dialog, item and query. The item's
 * quantity is kept up to date as the user types, so the add listener can read it from the item.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

public final class CraftItemClickListener2 implements View.OnClickListener {
    public final CraftListQuery holder;
    public final TodoCraftListItem item;

    public CraftItemClickListener2(CraftListQuery holder, TodoCraftListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CraftListQuery query = holder;

        // Employees must be loaded before the quantity dialog can be shown
        if (StringUtils.isListEmpty(query.employeeList)) {
            // The click ends once loading has started, so the user has to tap again after the
            // employees are present.
            query.loadEmployees();
            return;
        }

        final TodoCraftListItem item = this.item;

        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(query.hostActivity, null);
        layout.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));

        String label = query.getString(2131951714) + CipherUtil.decodeXorUtf8(new byte[]{})
                + item.clientNo + CipherUtil.decodeXorUtf8(new byte[]{})
                + item.craftCodeName;
        int textColor = query.getResources().getColor(2131100714);
        layout.addTextRow(label, 17, textColor);

        String qtyLabel = query.getString(2131952918);
        String qtyTitle = query.getString(2131952917);
        // A zero quantity leaves the field empty instead of showing 0; any other value, for
        // example 12, is turned into text and prefilled.
        String qtyValue = item.totalQuantity != 0
                ? ViewHelper.appendIntAndString(new StringBuilder(), "", item.totalQuantity)
                : "";
        TotalQuantityListener qtyListener = new TotalQuantityListener(item);

        layout.addMultilineInputRow(90)
                .bindPasswordInput(qtyLabel, qtyTitle, qtyValue, qtyListener);

        BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
        // Every button in the row gets the close listener first; the right button is then given
        // its own text and the add listener.
        buttons.setAllClickListeners(new DialogCloseClickListener3(dialog));
        buttons.setRightText(query.getString(2131951822),
                new CraftListAddClickListener(dialog, item, query));

        dialog.contentView = layout;
        // The width is 80% of the screen width, for example 864 px on a 1080 px wide screen; -2
        // lets the height wrap the content.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(
                (int) (DeviceInfo2.getScreenWidth() * 0.8), -2);
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        dialog.params = params;
        dialog.showDialog(query.hostActivity, null, true);
    }
}
