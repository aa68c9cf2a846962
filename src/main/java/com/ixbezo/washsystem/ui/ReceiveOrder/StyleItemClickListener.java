/*
 * Reacts to a main style being selected. A deselection does nothing. A selection closes the
 * current dialog and then either applies the page's only sub-style straight to the input item or
 * opens a right-hand dialog. That dialog lists cloned, unselected copies of all sub-styles in a
 * searchable three-column grid. Its clear view runs ClearSubCateClickListener over the same copy
 * list, and taps go to StyleSelectListener with the item, chosen style, cate label and new dialog.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import model.BaseSelectableItem;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.ui.SelectableItemAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

// Handles picking a main style: with a single sub-style it is applied directly,
// otherwise a side dialog lets the user pick the sub-style.
public final class StyleItemClickListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {

    public final ReceiveOrderImplPage page;
    public final DialogBuilder dialog;
    public final DriverInputItem item;
    public final TextView cateText;

    public StyleItemClickListener(
            ReceiveOrderImplPage receiveOrderImplPage,
            DialogBuilder dialogBuilder,
            DriverInputItem driverInputItem,
            TextView textView
    ) {
        this.page = receiveOrderImplPage;
        this.dialog = dialogBuilder;
        this.item = driverInputItem;
        this.cateText = textView;
    }

    @Override
    public final void onSelectChanged(
            BaseQuickAdapter baseQuickAdapter,
            int i,
            SelectableItem selectedItem
    ) {
        GetStyleItem styleItem = (GetStyleItem) selectedItem;
        // Only a selection acts; a tap that deselects leaves the dialog open and the item
        // unchanged.
        if (styleItem.isSelected()) {
            this.dialog.dismissDialog();
            // Exactly one sub-style skips the second dialog. Zero or several both open it, and
            // zero gives an empty grid.
            if (page.subStyles.size() == 1) {
                // Only one sub-style: select it directly.
                GetStyleItem clone = page.subStyles.get(0).clone();
                clone.setSelected(true);
                item.setCate(styleItem);
                item.setCateSub(clone);
                // Show the chosen category + sub-category on the cate chip.
                cateText.setText(item.getCatString());
                return;
            }

            // Each copy starts with both flags false, whatever state page.subStyles holds, and
            // flag changes made in the dialog stay on the copies.
            ArrayList subList = new ArrayList<>();
            for (int index = 0; index < page.subStyles.size(); index++) {
                BaseSelectableItem copy = page.subStyles.get(index).clone();
                copy.setSelected(false);
                copy.setTempSelected(false);
                subList.add(copy);
            }
            DialogBuilder dialogBuilder = new DialogBuilder();
            BrickLinearLayout brickLinearLayout = (BrickLinearLayout) LayoutInflater.from(this.page.getcontext()).inflate(2131558554, null);
            brickLinearLayout.setPadding(5, 0, 5, 0);
            brickLinearLayout.setHeaderText(this.page.getString(2131953123));
            EditText subEditText = (EditText) brickLinearLayout.findViewById(2131362311);
            TextView subClearView = (TextView) brickLinearLayout.findViewById(2131363578);
            RecyclerView subRecyclerView = (RecyclerView) brickLinearLayout.findViewById(2131363102);
            final SelectableItemAdapter subAdapter = new SelectableItemAdapter(subList, 2);
            // The clear handler gets subList itself, the list the adapter was built with, so its
            // refill after the reload repopulates this grid.
            subClearView.setOnClickListener(new ClearSubCateClickListener(this.page, subList, item, subAdapter));
            subEditText.setHint(this.page.getString(2131952429));
            subEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            subEditText.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
            subEditText.setVisibility(View.VISIBLE);
            subRecyclerView.setLayoutManager(new GridLayoutManager(this.page.getcontext(), 3));
            BrickLinearLayout.ButtonRowViews subButtonRow = brickLinearLayout.addTwoButtonRow();
            // The adapter install with search and ReceiveOrderAdapterBinder are both posted to the
            // RecyclerView 300 ms ahead and run in posting order.
            subRecyclerView.postDelayed(new AttachStyleAdapterRunnable(subRecyclerView, subAdapter, subEditText), 300L);
            subRecyclerView.postDelayed(new ReceiveOrderAdapterBinder(subRecyclerView, subAdapter), 300L);
            subRecyclerView.addOnItemTouchListener(new ListSelectClickListener<>(
                    new StyleSelectListener(item, styleItem, cateText, dialogBuilder)
            ));
            // Every button of the added row dismisses this side dialog, and the right half is then
            // hidden, leaving only the left half visible.
            subButtonRow.setAllClickListeners(new DialogDismissClickListener(dialogBuilder));
            subButtonRow.rightLayout.setVisibility(View.GONE);
            dialogBuilder.contentView = brickLinearLayout;
            DialogBuilder.DialogParams popupParams = ActionHandler.createPopup();
            popupParams.windowAnimations = 2132018610;
            popupParams.gravity = Gravity.RIGHT;
            dialogBuilder.params = popupParams;
            dialogBuilder.showDialog(this.page, null, false);
        }
    }
}
