/*
 * Drives a two-step choice for a staff form. When enabled, a click opens a dialog headed by the
 * first row's hint, with a four-column grid of crafts. Picking a craft writes its craftName into
 * the first row, or an empty string if the tap left it unselected. It then closes the dialog and
 * opens StaffManage's multi-manager chooser for the second row with the two given lists. When
 * disabled, a click does nothing.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class CraftSelectClickListener implements View.OnClickListener {


    public final StaffManage staffManage;
    /**
     * When false every click is ignored, so neither dialog opens.
     */
    public final boolean enabled;
    /**
     * Its hint becomes the dialog header, and its value view receives the chosen craft name.
     */
    public final BrickLinearLayout.TitleValueViews holder1;
    public final ArrayList<CraftList2> craftList;
    /**
     * Its value view is the one the manager chooser fills after a craft is picked.
     */
    public final BrickLinearLayout.TitleValueViews holder2;
    /**
     * Both lists are handed unchanged to showMultiManagerChooseDialog.
     */
    public final ArrayList firstList;
    public final ArrayList secondList;

    public CraftSelectClickListener(StaffManage staffManage, boolean enabled, BrickLinearLayout.TitleValueViews holder1, ArrayList<CraftList2> craftList, BrickLinearLayout.TitleValueViews holder2, ArrayList firstList, ArrayList secondList) {
        this.staffManage = staffManage;
        this.enabled = enabled;
        this.holder1 = holder1;
        this.craftList = craftList;
        this.holder2 = holder2;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public void onClick(View v) {
        if (!enabled) return;
        DialogBuilder builder = new DialogBuilder();
        BrickLinearLayout contentView = new BrickLinearLayout(staffManage.getcontext(), null);
        contentView.addDefaultHeader(holder1.value.getHint().toString());
        RecyclerView rv = contentView.addRecyclerView(new GridLayoutManager(staffManage.getcontext(), 4), 1);
        CraftListAdapter adapter1 = new CraftListAdapter(craftList);
        rv.setAdapter(adapter1);
        rv.addOnItemTouchListener(new ListSelectClickListener<CraftList2>(new ListSelectClickListener.SelectChangeListener<CraftList2>() {
            @Override
            public void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem selectableValue) {
                CraftList2 craftList = (CraftList2) selectableValue;
                // An item that ends up unselected clears the field, so no stale name is left
                // behind.
                holder1.value.setText(craftList.isSelected() ? craftList.craftName : "");
                craftList.isSelected();
                builder.dismissDialog();
                if (!enabled) return;
                staffManage.showMultiManagerChooseDialog(holder2.value, firstList, secondList);
            }
        }));
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -1);
        dialogParams.gravity = Gravity.CENTER;
        builder.params = dialogParams;
        builder.contentView = contentView;
        builder.showInContext(staffManage.getcontext());
    }
}
