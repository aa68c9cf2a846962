/*
 * Opens a bottom-anchored action menu for one list entity. Five string resources become
 * IdTagEntityCommon items with IDs "0" to "4", shown through a CraftTagAdapter in a RecyclerView
 * that serves as the DialogBuilder content. Dismissing the dialog runs
 * ClearSelectionOnDismissListener for the entity. Row taps go to UnsendItemMenuClickListener,
 * which maps each position to an action.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.ui.DefineCraft.CraftTagAdapter;

import java.util.ArrayList;

public final class UnsendActionPopupClickListener implements View.OnClickListener {
    public final UnsendEntity entity;
    public final DriverUnsendListAdapter adapter;

    public UnsendActionPopupClickListener(DriverUnsendListAdapter driverUnsendListAdapter, UnsendEntity unsendEntity) {
        this.adapter = driverUnsendListAdapter;
        this.entity = unsendEntity;
    }

    @Override
    public void onClick(View view) {
        DriverUnsendListAdapter driverUnsendListAdapter = this.adapter;
        UnsendEntity unsendEntity = this.entity;
        DriverUnSendFragment driverUnSendFragment = driverUnsendListAdapter.fragment;
        // Menu labels; their positions are handled by UnsendItemMenuClickListener
        String[] strArr = new String[]{driverUnSendFragment.getString(2131953083), driverUnSendFragment.getString(2131953061), driverUnSendFragment.getString(2131951896), driverUnSendFragment.getString(2131952177), driverUnSendFragment.getString(2131951879)};
        ArrayList arrayList = new ArrayList();
        // The bound 5 must match the length of strArr; item i gets the string form of i as its ID,
        // so index 2 becomes "2".
        for (int i = 0; i < 5; i++) {
            arrayList.add(new IdTagEntityCommon(i + "", strArr[i]));
        }
        RecyclerView recyclerView = new RecyclerView(driverUnSendFragment.hostActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(driverUnSendFragment.hostActivity));
        recyclerView.setAdapter(new CraftTagAdapter(1, arrayList));
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.contentView = recyclerView;
        // The width comes from DeviceInfo2's screen width, so the sheet spans the device.
        DialogBuilder.DialogParams dp = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), -2);
        dp.windowAnimations = 2132018660;
        dp.gravity = Gravity.BOTTOM;
        dialogBuilder.params = dp;
        // The dismiss listener is given here, so the entity's selection is cleared whichever menu
        // action later closes the dialog.
        dialogBuilder.showDialog(driverUnSendFragment.hostActivity, new ClearSelectionOnDismissListener(driverUnSendFragment, unsendEntity), false);
        // The touch listener receives the same dialogBuilder that was just shown, so each handled
        // position can close this exact dialog.
        recyclerView.addOnItemTouchListener(new UnsendItemMenuClickListener(driverUnSendFragment, unsendEntity, dialogBuilder));
    }
}
