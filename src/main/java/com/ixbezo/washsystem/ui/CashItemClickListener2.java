/*
 * Opens a popup anchored to the right edge when clicked, built from a BrickLinearLayout with a
 * two-cell header row, a divider, a three-column grid of the supplied rows and one close button.
 * One DialogBuilder is created per click and handed to every listener wired inside the popup, so
 * picking a grid item, tapping the header's right cell or pressing the button all act on that same
 * dialog. The CashItem and label TextView are passed on to those listeners, not changed here.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.bosscontrol.cash.CashItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class CashItemClickListener2 implements View.OnClickListener {
    public final CashItem cashItem;
    public final TextView label;
    public final CashListPage page;
    /**
     * Handed to the grid adapter on every click as the same list object, not a copy.
     */
    public final ArrayList rows;

    public CashItemClickListener2(CashListPage cashListPage, CashItem item, ArrayList arrayList, TextView textView) {
        this.page = cashListPage;
        this.cashItem = item;
        this.rows = arrayList;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        int initialTab = CashListPage.INITIAL_TAB;
        CashListPage cashListPage = this.page;
        // A new builder per click gives each popup its own dialog; the listeners below capture
        // this instance so they close the one that is showing.
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(cashListPage, null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        int screenWidth = DeviceInfo2.getScreenWidth();
        // Width is the full screen width in pixels; -2 is LayoutParams.WRAP_CONTENT for the
        // height.
        brickLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, -2));
        String leftText = cashListPage.getString(2131951938);
        String rightText = cashListPage.getString(2131951857);
        // addBorderedPairRow returns the row's two TextViews, so their colour, gravity and click
        // handling can be adjusted after the row exists.
        BrickLinearLayout.TextPair addColoredPairRow = brickLinearLayout.addBorderedPairRow(cashListPage.getResources().getColor(2131099706), cashListPage.getResources().getColor(2131100714), leftText, rightText);
        int labelColor = ColorResolver.getColor(2131099706);
        addColoredPairRow.left.setTextColor(labelColor);
        addColoredPairRow.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        brickLinearLayout.addDivider();
        // Three items per row, so seven rows in the list lay out as 3, 3 and 1.
        RecyclerView addRecyclerView = brickLinearLayout.addRecyclerView(new GridLayoutManager(cashListPage.getcontext(), 3), 1);
        ArrayList rowList = this.rows;
        ClassItemAdapter classItemAdapter = new ClassItemAdapter(2131558778, rowList);
        addRecyclerView.setAdapter(classItemAdapter);
        // Taps on grid cells go through ListSelectClickListener to ClassSelectListener, which gets
        // the label, the item and this dialog.
        addRecyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new ClassSelectListener(this.label, this.cashItem, dialogBuilder)));
        // The header's right cell gets a listener that also holds the adapter, along with the
        // page, dialog, label and item.
        addColoredPairRow.right.setOnClickListener(new CashItemClickListener(cashListPage, dialogBuilder, classItemAdapter, this.label, this.cashItem));
        BrickLinearLayout.ButtonRowViews addTwoButtonRow = brickLinearLayout.addTwoButtonRow();
        // Both buttons share one dismiss listener; the right one is then hidden, leaving a single
        // visible button that closes the popup.
        addTwoButtonRow.setAllClickListeners(new DismissClickListener2(dialogBuilder));
        addTwoButtonRow.rightLayout.setVisibility(View.GONE);
        dialogBuilder.contentView = brickLinearLayout;
        // Starts from the shared popup params, then overrides the animation and gravity for this
        // dialog.
        DialogBuilder.DialogParams createPopup = ActionHandler.createPopup();
        createPopup.windowAnimations = 2132018610;
        createPopup.gravity = Gravity.RIGHT;
        dialogBuilder.params = createPopup;
        // Content and params are assigned before this call, so the dialog is shown with them.
        dialogBuilder.showDialog(cashListPage.getcontext(), null, false);
    }
}
