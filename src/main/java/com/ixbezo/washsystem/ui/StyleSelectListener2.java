/*
 * Opens a right-side popup for picking a style on a DriverSingleInputPage. It hides the soft
 * keyboard and builds a list from the page's style items, marking the current selection. It shows
 * that list in a three-column grid and sends item taps to SelectStyleItemListener along with the
 * page, the builder and the style text view. The buttons dismiss the dialog, and the right one is
 * hidden.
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
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

public final class StyleSelectListener2 implements View.OnClickListener {
    public final DriverSingleInputPage page;

    public StyleSelectListener2(DriverSingleInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.hideSoftInput();
        TextView tv = page.styleView;
        ArrayList<GetStyleItem> curdata = new ArrayList<>();
        GetStyleItem selItem = page.selectedStyle;
        for (int j = 0; j < page.styleItems.size(); j++) {
            // The selected and temp-selected flags are set on the objects returned by clone, not
            // directly on the entries of page.styleItems.
            GetStyleItem item = page.styleItems.get(j).clone();
            // With no selected style the comparison uses 0, so an item whose classID is 0 is
            // marked. For example, a selected classID of 7 marks only items with classID 7.
            boolean sel = (selItem == null ? 0 : selItem.classID) == item.classID;
            item.setSelected(sel);
            item.setTempSelected(sel);
            curdata.add(item);
        }
        DialogBuilder builder = new DialogBuilder();
        BrickLinearLayout linearLayout = new BrickLinearLayout(page, null);
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addDefaultHeader(page.getString(R.string.choose_order_page_tips));
        linearLayout.addDivider();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(page, 3);
        RecyclerView recyclerView = linearLayout.addRecyclerView(gridLayoutManager, 1);
        BrickLinearLayout.ButtonRowViews views = linearLayout.addTwoButtonRow();
        MultiTypeItemAdapter2 adapter = new MultiTypeItemAdapter2(curdata, 0);
        // The adapter is attached 300 ms later through SetAdapterRunnableAlt rather than right
        // away; the touch listener and buttons are wired meanwhile.
        recyclerView.postDelayed(new SetAdapterRunnableAlt(recyclerView, adapter), 300);
        recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new SelectStyleItemListener(page, builder, tv)));
        // Every button closes the builder's dialog through DismissClickListener9, and the right
        // button is then hidden, which leaves the left one visible.
        views.setAllClickListeners(new DismissClickListener9(builder));
        views.rightLayout.setVisibility(View.GONE);
        builder.contentView = linearLayout;
        DialogBuilder.DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = R.style.dialog_left_in;
        params.gravity = Gravity.RIGHT;
        builder.params = params;
        builder.showDialog(page, null, false);
    }
}
