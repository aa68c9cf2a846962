/*
 * Opens a right-side popup for picking employees for one borrow item when the bound view is
 * clicked. Each click builds a new dialog with a header, a search box that filters a three-column
 * grid of the shared selectedEmployees list, and a single confirm button. The confirm button hands
 * the item, the caller's title/value views and the new dialog to BorrowEmployeeSelectListener.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.boss.borrow.BorrowItem;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;

public final class BorrowEmployeePickListener implements View.OnClickListener {
    public final BorrowListPage page;
    public final BorrowItem item;
    public final BrickLinearLayout.TitleValueViews callback;

    public BorrowEmployeePickListener(BorrowListPage page, BorrowItem item, DialogBuilder dialog, BrickLinearLayout.TitleValueViews callback) {
        this.page = page;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        BorrowListPage OUTER = page;
        DialogBuilder d = new DialogBuilder();
        BrickLinearLayout content = new BrickLinearLayout(OUTER.getcontext(), null);
        content.setPadding(0, 0, 0, 0);
        // The popup takes the full screen width, and its height wraps the content.
        content.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addDefaultHeader(OUTER.getString(R.string.borrow_selectemployee));
        content.addDivider();
        BrickLinearLayout.RowViews rv = content.addSingleLineInputRow();
        rv.label.setVisibility(View.GONE);
        rv.setEditBackground();
        RecyclerView rcv = content.addRecyclerView(new GridLayoutManager(OUTER.getcontext(), 3), 1);
        // The adapter wraps the static BorrowListPage.selectedEmployees list, so every popup
        // opened this way shows that same list.
        BaseSearchableOriginalAdapter<SearchEmployeeEntity> adapter = new SearchEmployeeAdapter(BorrowListPage.selectedEmployees);
        TextView et = rv.input;
        BrickLinearLayout.TitleValueViews callback = this.callback;
        // The search hint is copied from the caller's value view. A value view with no hint makes
        // getHint return null, and toString then throws NullPointerException.
        et.setHint(callback.value.getHint().toString());
        adapter.attachSearch(rv.input);
        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new ListSelectClickListener<SearchEmployeeEntity>());
        BrickLinearLayout.ButtonRowViews bv = content.addTwoButtonRow();
        final BorrowItem item = this.item;
        // The confirm listener receives d, the dialog built in this click.
        bv.setRightClickListeners(new BorrowEmployeeSelectListener(item, callback, d));
        // Hiding the left half leaves the confirm button as the only action in the row.
        bv.leftLayout.setVisibility(View.GONE);
        d.contentView = (content);
        // The popup preset from ActionHandler is changed to slide in from the right and sit
        // against the right edge.
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.animation_dailog_right2;
        params.gravity = Gravity.RIGHT;
        d.params = (params);
        d.showDialog(OUTER.getcontext(), null, false);
    }
}
