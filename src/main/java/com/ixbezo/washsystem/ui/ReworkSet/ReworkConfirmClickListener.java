/*
 * Handles the confirm button of the craft selection dialog. It first gathers the selected crafts
 * from every DepartedCrafts group. When that filtered list is empty, it renumbers it and submits
 * the grouped list at once. Otherwise it closes the current dialog and opens a second one, where
 * the selected crafts are sorted by sn and can be dragged into a new order.
 * ReorderConfirmClickListener then submits them.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class ReworkConfirmClickListener implements View.OnClickListener {
    public final ReworkSetActivity activity;
    /**
     * Grouped DepartedCrafts list from the selection dialog; it is what submitCrafts receives on
     * both branches.
     */
    public final ArrayList crafts;
    public final DialogBuilder dialog;
    public final ReworkSet reworkSet;

    public ReworkConfirmClickListener(DialogBuilder dialogBuilder, ReworkSet reworkSet, ReworkSetActivity reworkSetActivity, ArrayList arrayList) {
        this.activity = reworkSetActivity;
        this.crafts = arrayList;
        this.dialog = dialogBuilder;
        this.reworkSet = reworkSet;
    }

    @Override
    public final void onClick(View view) {
        ArrayList listFilterSelected = new ArrayList<>();
        ArrayList crafts = this.crafts;
        for (DepartedCrafts departedCrafts : (ArrayList<DepartedCrafts>) crafts) {
            listFilterSelected.addAll(StringUtils.filterSelected(departedCrafts.craft));
        }
        boolean empty = StringUtils.isListEmpty(listFilterSelected);
        DialogBuilder dialog = this.dialog;
        ReworkSetActivity activity = this.activity;
        // With nothing selected the crafts are submitted directly; otherwise the user reorders them first
        if (empty) {
            Collections.sort(listFilterSelected, new CraftSnComparator());
            for (int i2 = 0; i2 < listFilterSelected.size(); i2++) {
                ((NewCraft) listFilterSelected.get(i2)).sn = i2;
            }
            // classIndex ends at the list size minus one, the last sn given out.
            NewCraft.classIndex = listFilterSelected.size() - 1;
            activity.submitCrafts(dialog, this.reworkSet, crafts);
            return;
        }
        // The selection dialog closes before the reorder dialog opens, so only one of them is on
        // screen.
        dialog.dismissDialog();
        int mode = ReworkSetActivity.DEFAULT_MODE;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(activity.getcontext(), null);
        brickLinearLayout.addColoredHeader(CipherUtil.decodeXorUtf8(new byte[]{}), ThemeValues.smallTextSize,
                activity.getResources().getColor(2131100714));
        brickLinearLayout.addDivider();
        // A fresh flat list that the drag adapter shows and reorders; sorting by sn first puts the
        // crafts in their current numbering.
        ArrayList arrayList = new ArrayList<>();
        for (DepartedCrafts departedCrafts : (ArrayList<DepartedCrafts>) crafts) {
            arrayList.addAll(StringUtils.filterSelected(departedCrafts.craft));
        }
        Collections.sort(arrayList, new CraftSnOrderComparator());
        RecyclerView recyclerViewAddRecyclerView = brickLinearLayout.addRecyclerView(new LinearLayoutManager(activity.getcontext()), 1);
        // Text size 15 on small screens and 17 otherwise.
        int i = !DeviceInfo2.isSmallScreen() ? 17 : 15;
        DraggableCraftAdapter2 draggableCraftAdapter2 = new DraggableCraftAdapter2(i, arrayList);
        CraftDragSwipeCallback itemDragCallback = new CraftDragSwipeCallback(draggableCraftAdapter2);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewAddRecyclerView);
        // The touch helper is bound to the list and handed to the adapter with a view id; true
        // turns on dragging by long press, as in the BaseRecyclerViewAdapterHelper library.
        draggableCraftAdapter2.enableDragItem(itemTouchHelper, 2131362783, true);
        // Drag events also go to the activity, which acts as the item drag listener.
        draggableCraftAdapter2.setOnItemDragListener(activity);
        recyclerViewAddRecyclerView.setLayoutManager(new LinearLayoutManager(activity.getcontext()));
        // The adapter is attached 300 ms later through SetAdapterRunnable2, so rows first bind
        // after this method has shown the dialog.
        recyclerViewAddRecyclerView.postDelayed(new SetAdapterRunnable2(recyclerViewAddRecyclerView, draggableCraftAdapter2), 300L);
        BrickLinearLayout.ButtonRowViews buttonRowViewsAddTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        buttonRowViewsAddTwoButtonRow.setLeftText(AppUpdater.getContext().getString(2131951879), new CloseDialogClickListener(dialogBuilder));
        // The right button gets the reordered flat list, the new dialog, the rework set and the
        // grouped list.
        buttonRowViewsAddTwoButtonRow.setRightText(AppUpdater.getContext().getString(2131953183),
                new ReorderConfirmClickListener(activity, arrayList, dialogBuilder, this.reworkSet, crafts));
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -1);
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.contentView = brickLinearLayout;
        dialogBuilder.showInContext(activity.getcontext());
    }
}
