/*
 * Reacts to a style being picked in the style dialog of the temp driver-input page. Only a
 * selection acts: it closes the style dialog and then, if the page has exactly one sub style,
 * stores the style and a selected clone of that sub style on the input item and writes the item's
 * category text to the view. With several sub styles it opens a second right-side dialog listing
 * unselected clones of them, and taps in its grid go to CateSubSelectListener with the item, the
 * chosen style, the view and the new dialog.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;

public final class StyleSelectionCallback implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final DriverInputNewTempPage page;
    /**
     * Style dialog, closed as soon as a style is selected.
     */
    public final DialogBuilder dialog;
    public final DriverInputItem inputItem;
    /**
     * Receives the item's category text once the style and sub style are both set.
     */
    public final TextView selectedText;

    public StyleSelectionCallback(DriverInputNewTempPage page, DialogBuilder dialog, DriverInputItem inputItem, TextView selectedText) {
        this.page = page;
        this.dialog = dialog;
        this.inputItem = inputItem;
        this.selectedText = selectedText;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter quickAdapter, int position, SelectableItem selectable) {
        GetStyleItem item = (GetStyleItem) selectable;
        // Deselection events fall through and do nothing.
        if (item.isSelected()) {
            dialog.dismissDialog();
            // A single sub style is applied directly; otherwise a picker is shown.
            if (page.subStyles.size() == 1) {
                // Selection is set on the object clone() returns, and that object is what gets
                // stored on the item.
                GetStyleItem onlySub = page.subStyles.get(0).clone();
                onlySub.setSelected(true);
                inputItem.setCate(item);
                inputItem.setCateSub(onlySub);
                selectedText.setText(inputItem.getCatString());
            } else {
                // Flags are cleared on each clone, so the size picker opens with nothing marked.
                ArrayList sizes = new ArrayList<>();
                for (int i = 0; i < page.subStyles.size(); i++) {
                    GetStyleItem cloned = page.subStyles.get(i).clone();
                    cloned.setSelected(false);
                    cloned.setTempSelected(false);
                    sizes.add(cloned);
                }

                // This local dialog shadows the field: the field is the style dialog closed above,
                // while this one is the size picker passed to the listeners below.
                DialogBuilder dialog = new DialogBuilder();
                View contentView = LayoutInflater.from(page.getcontext()).inflate(R.layout.dialog_select_blank, null);
                BrickLinearLayout brickLayout = (BrickLinearLayout) contentView;
                brickLayout.setPadding(5, 0, 5, 0);
                brickLayout.setHeaderText(page.getString(R.string.pick_size));
                EditText searchEdit = contentView.findViewById(R.id.blank_search_edit);
                TextView clearSelect = contentView.findViewById(R.id.clear_select);
                RecyclerView rv = contentView.findViewById(R.id.rv_blank);
                MakeOrderSelectAdapter sizeAdapter = new MakeOrderSelectAdapter(sizes, 5);
                // Clear button gets the page, the size list, the input item and the adapter.
                clearSelect.setOnClickListener(new ClearAndReloadListener(page, sizes, inputItem, sizeAdapter));
                searchEdit.setHint(page.getString(R.string.search_hint));
                searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                searchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
                searchEdit.setVisibility(View.VISIBLE);
                rv.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));
                BrickLinearLayout.ButtonRowViews buttons = brickLayout.addTwoButtonRow();
                // Adapter and search binding are deferred by 300 ms, so they run after showDialog
                // below has returned.
                rv.postDelayed(new SetAdapterAndSearchRunnable(rv, sizeAdapter, searchEdit), 300);
                // Grid taps go to CateSubSelectListener, which receives this new picker dialog
                // rather than the style dialog.
                rv.addOnItemTouchListener(new ListSelectClickListener<>(new CateSubSelectListener(inputItem, item, selectedText, dialog)));
                buttons.setAllClickListeners(new DismissDialogOnClick(dialog));
                // With the right button hidden, only the left button stays visible, and it just
                // closes the picker.
                buttons.rightLayout.setVisibility(View.GONE);
                dialog.contentView = brickLayout;
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                params.windowAnimations = R.style.dialog_DialogAnimation_RL;
                params.gravity = Gravity.RIGHT;
                dialog.params = params;
                dialog.showDialog(page, null, false);
            }
        }
    }
}
