/*
 * Opens the craft-group popup for the product transfer screen. When task crafts are already
 * loaded, it builds a right-aligned dialog with a header, a search box and a three-column grid of
 * those crafts. Grid taps go to ProductTransferCraftItemClick, and the one visible button closes
 * the dialog. With no task crafts it only requests them through RequestMaster and shows nothing on
 * this tap.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.FocusNavEditText;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class ProductTransferCraftClick implements View.OnClickListener {
    public ProductTransferCraftClick(ProductTransfer p0) {
        productTransfer = p0;
    }
    public final ProductTransfer productTransfer;

    @Override
    public final void onClick(View v) {
        ProductTransfer productTransfer = this.productTransfer;
        if (!StringUtils.isListEmpty(productTransfer.taskCrafts)) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout brickLinearLayout = new BrickLinearLayout(productTransfer.hostActivity, null);
            brickLinearLayout.setPadding(0, 0, 0, 0);
            // The popup content spans the full screen width, and -1 is match-parent for the
            // height.
            brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -1));
            brickLinearLayout.addDefaultHeader(productTransfer.getResources().getString(2131951951));
            brickLinearLayout.addDivider();
            String string = productTransfer.getString(2131953038);
            FocusNavEditText searchInput = brickLinearLayout.addSearchInput(string);
            // The grid uses three columns per row.
            RecyclerView recyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(productTransfer.getcontext(), 3), 1);
            int layoutId = 2131558778;
            ArrayList taskCrafts = productTransfer.taskCrafts;
            // The adapter is given the fragment's own taskCrafts list, so selection flags set
            // through the grid are on the same objects the item handler filters.
            MockTaskCraftAdapter mockTaskCraftAdapter = new MockTaskCraftAdapter(layoutId, taskCrafts);
            recyclerView.setAdapter(mockTaskCraftAdapter);
            mockTaskCraftAdapter.attachSearch(searchInput);
            // The handler receives the dialog so it can close the popup after a group is picked.
            recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new ProductTransferCraftItemClick(productTransfer, dialogBuilder)));
            BrickLinearLayout.ButtonRowViews buttonRow = brickLinearLayout.addTwoButtonRow();
            // Every button in the row closes the dialog, and the right side is then hidden, so
            // only the left button is visible.
            buttonRow.setAllClickListeners(new DialogDismissClick(dialogBuilder));
            buttonRow.rightLayout.setVisibility(View.GONE);
            dialogBuilder.contentView = brickLinearLayout;
            // The popup params from ActionHandler are given a custom window animation and right
            // gravity before they are attached to the dialog.
            DialogBuilder.DialogParams popupParams = ActionHandler.createPopup();
            popupParams.windowAnimations = 2132018610;
            popupParams.gravity = Gravity.RIGHT;
            dialogBuilder.params = popupParams;
            dialogBuilder.showDialog(productTransfer.getcontext(), null, false);
            return;
        }
        // Without loaded crafts the tap only starts this request, and no dialog is built.
        RequestMaster.getTaskCraft(new TaskCraftInfoCallback(productTransfer), null);
    }
}
