/*
 * On a finger lift, builds and shows a right-aligned popup that lists the entries of taskNos in a
 * five-column grid with one confirm button. Taps on grid items go to LiaodanEmpItemClickListener.
 * The confirm button goes to SelectionConfirmClickListener, which receives the same taskNos list,
 * section views, adapter, task number, row views and dialog builder. Each touch-up builds a new
 * BrickLinearLayout and DialogBuilder, so no popup state is kept between openings.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class ChemicalPanelTouchListener implements View.OnTouchListener {
    public final ChemicalInputPage page;

    public final BrickLinearLayout.ListSectionViews titleBar;

    public final ArrayList taskNos;

    public final ChemicalTaskNo taskNo;

    public final BrickLinearLayout.RowViews listener;
    public final LiaodanEmpAdapter adapter;

    public ChemicalPanelTouchListener(ChemicalInputPage page, BrickLinearLayout.ListSectionViews titleBar, ArrayList taskNos, ChemicalTaskNo taskNo, BrickLinearLayout.RowViews listener, LiaodanEmpAdapter adapter) {
        this.page = page;
        this.titleBar = titleBar;
        this.taskNos = taskNos;
        this.taskNo = taskNo;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the popup, so each tap opens it once. Returning true for every
        // action consumes the whole gesture, so the view gets no other touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout box = new BrickLinearLayout(page, null);
            box.setPadding(0, 0, 0, 0);
            // Full screen width, with -2 (wrap content) as the height.
            box.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            box.addDefaultHeader(page.getString(2131953091));
            box.addDivider();
            RecyclerView peopleList = box.addRecyclerView(new GridLayoutManager(page, 5), 1);
            // Grid items come straight from taskNos, the same list the confirm listener receives.
            peopleList.setAdapter(new LiaodanEmpListAdapter(2131558778, taskNos));
            peopleList.addOnItemTouchListener(new LiaodanEmpItemClickListener(page));
            BrickLinearLayout.ButtonRowViews buttons = box.addTwoButtonRow();
            buttons.setRightClickListeners(new SelectionConfirmClickListener(taskNos, titleBar, adapter, taskNo, listener, dialogBuilder));
            // Hiding the left button leaves confirm as the only action in the popup.
            buttons.leftLayout.setVisibility(View.GONE);
            dialogBuilder.contentView = box;
            DialogBuilder.DialogParams params = app.dialog.ActionHandler.createPopup();
            params.windowAnimations = 2132018610;
            // Gravity.RIGHT places the panel against the right edge of the screen.
            params.gravity = Gravity.RIGHT;
            dialogBuilder.params = params;
            dialogBuilder.showDialog(page, null, false);
        }
        return true;
    }
}
