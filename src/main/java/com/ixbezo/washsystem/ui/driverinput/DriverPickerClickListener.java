/*
 * Opens a driver picker dialog over the page's images list, which holds the drivers stored by
 * DriverListCallback. Before the grid is bound, each driver goes through stateFromSelectToTemp.
 * TempSelectClickListener handles taps on the grid. On the button row, cancel repeats
 * stateFromSelectToTemp, and confirm calls stateFromTempToSelect and writes the chosen names. The
 * dialog fills the screen width, is aligned to the right and uses the popup parameters from
 * ActionHandler.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.ui.MultiTypeRawAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import ui.listener.TempSelectClickListener;

public final class DriverPickerClickListener implements View.OnClickListener {
    public final DriverListCallback callback;

    public DriverPickerClickListener(DriverListCallback driverListCallback) {
        this.callback = driverListCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ReceiptInputPage receiptInputPage = this.callback.page;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(receiptInputPage, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The content spans the full screen width and the padding is zeroed, so the grid uses the
        // whole row.
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        brickLinearLayout.addDefaultHeader(receiptInputPage.getString(R.string.select));
        brickLinearLayout.addDivider();
        // The grid lays out the drivers in three columns.
        RecyclerView recyclerViewAddRecyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(receiptInputPage, 3), 1);
        // This loop runs before the adapter is set, so the grid binds drivers whose state has
        // already passed through stateFromSelectToTemp, the same step that cancel performs.
        for (int i = 0; i < receiptInputPage.images.size(); i++) {
            ((DriverEntity) receiptInputPage.images.get(i)).stateFromSelectToTemp();
        }
        recyclerViewAddRecyclerView.setAdapter(new MultiTypeRawAdapter(R.layout.item_ixbezo_string_000028, 5, receiptInputPage.images));
        recyclerViewAddRecyclerView.addOnItemTouchListener(new TempSelectClickListener<>());
        BrickLinearLayout.ButtonRowViews buttonRowViewsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // Every button first gets the cancel listener; the right button is then given the confirm
        // listener.
        buttonRowViewsAddTwoButtonRow.setAllClickListeners(new DriverSelectionCancelListener(receiptInputPage, dialogBuilder));
        buttonRowViewsAddTwoButtonRow.setRightClickListeners(new DriverSelectionConfirmListener(receiptInputPage, dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogParamsCreatePopup = ActionHandler.createPopup();
        dialogParamsCreatePopup.windowAnimations = R.style.dialogAlphaOutAnim;
        dialogParamsCreatePopup.gravity = Gravity.RIGHT;
        dialogBuilder.params = dialogParamsCreatePopup;
        // The third argument is false here, whereas the add-text dialogs pass true.
        dialogBuilder.showDialog(receiptInputPage, null, false);
    }
}
