/*
 * Builds and shows a popup, anchored to the right, for choosing drivers from the page's list.
 * Before the grid is shown, each driver's selected state is copied into its temporary state, so
 * edits in the grid can later be confirmed or dropped. ResetDriverSelectionClick and
 * ConfirmDriverSelectionClick share the same DialogBuilder, so either one can close the popup.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.ui.MultiTypeRawAdapter;
import ui.listener.TempSelectClickListener;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class DriverPickerClick implements View.OnClickListener {
    public final DriverListCallback2 driverListCallback;

    public DriverPickerClick(DriverListCallback2 driverListCallback) {
        this.driverListCallback = driverListCallback;
    }

    @Override
    public void onClick(View v) {
        DriverInputNewTempPage driverInputNewTempPage = driverListCallback.page;
        DialogBuilder dialogBuilderDriver = new DialogBuilder();

        BrickLinearLayout driverLayout = new BrickLinearLayout(driverInputNewTempPage, null);
        driverLayout.setPadding(0, 0, 0, 0);
        // Full screen width, with height wrapping the content.
        driverLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        driverLayout.addDefaultHeader(driverInputNewTempPage.getString(2131951955));
        driverLayout.addDivider();
        RecyclerView rv = driverLayout.addRecyclerView(new GridLayoutManager(driverInputNewTempPage, 3), 1);
        int i = 0;
        while (true) {
            ArrayList arrayList = driverInputNewTempPage.drivers;
            if (i >= arrayList.size()) {
                break;
            }
            ((DriverEntity) arrayList.get(i)).stateFromSelectToTemp();
            i++;
        }
        // The adapter is given page.drivers itself, so the state changes made in the grid act on
        // the page's driver objects.
        MultiTypeRawAdapter adapter = new MultiTypeRawAdapter(2131558778, 4, driverInputNewTempPage.drivers);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new TempSelectClickListener());
        BrickLinearLayout.ButtonRowViews buttonRow = driverLayout.addTwoButtonRow();
        buttonRow.setAllClickListeners(new ResetDriverSelectionClick(driverInputNewTempPage, dialogBuilderDriver));
        buttonRow.setRightClickListeners(new ConfirmDriverSelectionClick(driverInputNewTempPage, dialogBuilderDriver));
        dialogBuilderDriver.contentView = driverLayout;
        // The popup parameters come from ActionHandler; only the animation and the right-edge
        // gravity are overridden here.
        DialogBuilder.DialogParams clientPopupParams = ActionHandler.createPopup();
        clientPopupParams.windowAnimations = 2132018610;
        clientPopupParams.gravity = Gravity.RIGHT;
        dialogBuilderDriver.params = clientPopupParams;
        dialogBuilderDriver.showDialog(driverInputNewTempPage, null, false);
    }
}
