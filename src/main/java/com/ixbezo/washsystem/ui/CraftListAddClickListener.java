/*
 * Opens the employee assignment dialog for one craft item, from a button in a previous dialog. It
 * refuses items whose totalQuantity is zero, copies the page's employee list, and builds a
 * full-screen dialog. The dialog holds a summary line, a three-column grid of the copies with
 * single selection, and two buttons. Confirm hands the new dialog, the item, the page and the
 * copies to DistributeQuantityClick. The dialog that held this button is dismissed once the new
 * one is shown.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import ui.listener.SingleSelectClickListener;
import app.util3.DeviceInfo2;

public final class CraftListAddClickListener implements View.OnClickListener {
    public final CraftListQuery listPage;
    public final TodoCraftListItem item;
    public final DialogBuilder dialog;

    public CraftListAddClickListener(DialogBuilder dialogBuilder, TodoCraftListItem craftItem, CraftListQuery employeeListPage) {
        this.listPage = employeeListPage;
        this.item = craftItem;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        TodoCraftListItem craftItem = this.item;
        int totalQuantity = craftItem.totalQuantity;
        // A zero quantity leaves nothing to distribute, so only a message is shown and the current
        // dialog stays open.
        if (totalQuantity == 0) {
          String message = this.listPage.getString(R.string.craft_list_add_quantity_message);
          this.listPage.showMessage(message);
          return;
        }
        // The index runs from 0 to size-1, so an empty employee list gives an empty grid.
        int i = 0;
        ArrayList<SearchEmployeeEntity> arrayList = new ArrayList<>();
        // Work on copies so the page's employee list stays unchanged
        while (true)
          if (listPage.employeeList.size() > i) {
            SearchEmployeeEntity candidate = this.listPage.employeeList.get(i);
            SearchEmployeeEntity clone2 = candidate.clone();
            arrayList.add(clone2);
            ++i;
          } else {
            break;
          }

        DialogBuilder dialogBuilder = new DialogBuilder();

        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(listPage.hostActivity, null);

        int topPadding = 5;
        int bottomPadding = 5;
        int leftPadding = 0;
        int rightPadding = 0;
        float dpTop = topPadding;
        // Only the top and bottom get 5 dp, converted to pixels for setPadding; left and right
        // stay 0.
        int pxTop = DeviceInfo2.dpToPx(dpTop);
        float dpBottom = bottomPadding;
        int pxBottom = DeviceInfo2.dpToPx(dpBottom);
        brickLinearLayout.setPadding(leftPadding, pxTop, rightPadding, pxBottom);

        // The summary line joins the add message, total quantity, client number and craft code
        // name, with separators taken from CipherUtil.
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(this.listPage.getString(R.string.craft_list_add_message)).append(CipherUtil.decodeXorUtf8(new byte[]{}));
        stringBuilder3.append(craftItem.totalQuantity);
        stringBuilder3.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        stringBuilder3.append(craftItem.clientNo);
        stringBuilder3.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        stringBuilder3.append(craftItem.craftCodeName);

        // The summary line is drawn at text size 17 in the primary light color.
        brickLinearLayout.addTextRow(androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, stringBuilder3), 17,
                listPage.getResources().getColor(R.color.primarylight));
        View headerView = brickLinearLayout.addRecyclerView(null, 0);
        brickLinearLayout.addDivider();
        // With three columns, seven employees fill three rows of 3, 3 and 1.
        RecyclerView gridView = brickLinearLayout.addRecyclerView(new GridLayoutManager(listPage.hostActivity, 3), 1);
        // The recycler made with argument 0 is given full width, wrapped height and a minimum
        // width of 40 dp after it is created.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        headerView.setMinimumWidth(DeviceInfo2.dpToPx(40.0F));
        EmployeeSearchAdapter employeeAdapter = new EmployeeSearchAdapter(R.layout.list_assign_piece_result_rv_item, arrayList);
        gridView.setAdapter(employeeAdapter);
        // Item taps in the grid go through a SingleSelectClickListener.
        SingleSelectClickListener<SearchEmployeeEntity> singleSelectClickListener = new SingleSelectClickListener<>();
        gridView.addOnItemTouchListener(singleSelectClickListener);

        BrickLinearLayout.ButtonRowViews buttonRowViews = brickLinearLayout.addTwoButtonRow();
        DismissDialogClick dismissDialogClick = new DismissDialogClick(dialogBuilder);
        // Both buttons first close the dialog; the right button is then given the confirm text and
        // DistributeQuantityClick.
        buttonRowViews.setAllClickListeners(dismissDialogClick);

        String confirmText = listPage.getString(R.string.confirm);
        // Receives the cloned copies, so it sees the choices made in this dialog and not the
        // page's own employee objects.
        DistributeQuantityClick distributeQuantityClick = new DistributeQuantityClick(dialogBuilder, craftItem, listPage, arrayList);
        buttonRowViews.setRightText(confirmText, distributeQuantityClick);
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.dialog_anim_bottom_in;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialogBuilder.params = params;
        dialogBuilder.showInContext(listPage.hostActivity);
        // The previous dialog is closed only after the new one is shown, and never on the
        // zero-quantity path.
        this.dialog.dismissDialog();
    }
}
