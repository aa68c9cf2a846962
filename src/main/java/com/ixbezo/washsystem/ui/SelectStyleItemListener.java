/*
 * Reacts to a style being picked in a list dialog. Once an item reports selected, it closes that
 * dialog and then either settles the sub style at once or opens a second dialog to choose one.
 * When the page has exactly one sub style, a selected clone of it is stored with the chosen style,
 * and the price view shows the page's style text. Otherwise, unselected clones of all sub styles
 * fill a three-column grid in a right-aligned dialog. Touches in that grid go to
 * StyleSelectListener, which is given the page, the chosen style, the price view and the new
 * dialog.
 */
package com.ixbezo.washsystem.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class SelectStyleItemListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final DialogBuilder dialog;
    public final DriverSingleInputPage page;
    public final TextView priceView;

    public SelectStyleItemListener(DriverSingleInputPage page, DialogBuilder dialog, TextView priceView) {
        this.page = page;
        this.dialog = dialog;
        this.priceView = priceView;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int i, SelectableItem selectableItem) {
        GetStyleItem item = (GetStyleItem) selectableItem;
        // Events for an item that is not selected are ignored; only a selected item moves the flow
        // on.
        if (item.isSelected()) {
            this.dialog.dismissDialog();
            DriverSingleInputPage page = this.page;
            ArrayList<GetStyleItem> smallClassItems = page.subStyleItems;
            // With a single small class there is nothing to pick, so select it directly
            if (smallClassItems.size() == 1) {
                GetStyleItem clone = smallClassItems.get(0).clone();
                clone.setSelected(true);
                page.selectedStyle = item;
                page.selectedSubStyle = clone;
                this.priceView.setText(page.getStyleText());
                return;
            }
            final ArrayList<GetStyleItem> newList = new ArrayList<>();
            // Both flags are cleared on every clone, so the grid opens with nothing marked,
            // whatever the earlier state.
            for (int j = 0; j < smallClassItems.size(); j++) {
                GetStyleItem clone2 = smallClassItems.get(j).clone();
                clone2.setSelected(false);
                clone2.setTempSelected(false);
                newList.add(clone2);
            }
            final DialogBuilder dialog = new DialogBuilder();
            BrickLinearLayout layout = new BrickLinearLayout(page, null);
            layout.setPadding(0, 0, 0, 0);
            // The layout is as wide as the screen; -2 lets the height wrap the content.
            layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
            layout.addDefaultHeader(page.getString(2131953123));
            layout.addDivider();
            final RecyclerView list = layout.addRecyclerView(new GridLayoutManager(page, 3), 1);
            final BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
            final ReDanSearchAdapter searchAdapter = new ReDanSearchAdapter(newList, 0);
            // SetAdapterRunnable attaches the adapter 300 ms later on the list's message queue, so
            // the grid stays empty until then.
            list.postDelayed(new SetAdapterRunnable(list, searchAdapter), 300L);
            final TextView priceHolder = priceView;
            list.addOnItemTouchListener(new ListSelectClickListener<>(new StyleSelectListener(page, item, priceHolder, dialog)));
            buttons.setAllClickListeners(new DismissClickListener22(dialog));
            // Only the left button stays visible; like the rest of the row, it closes the dialog
            // through DismissClickListener22.
            buttons.rightLayout.setVisibility(View.GONE);
            dialog.contentView = layout;
            DialogBuilder.DialogParams params = ActionHandler.createPopup();
            params.windowAnimations = 2132018610;
            params.gravity = Gravity.RIGHT;
            dialog.params = params;
            dialog.showDialog(page, null, false);
        }
    }
}
