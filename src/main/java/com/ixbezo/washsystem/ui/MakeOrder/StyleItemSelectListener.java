/*
 * Reacts to a category being picked in the style list. When the picked item is selected, the
 * category dialog closes, and the page's sub categories decide the next step. With exactly one sub
 * category, a clone is marked selected and stored with the category on the DriverInputItem, and
 * the text view is updated. Otherwise a right-side dialog opens with a searchable three-column
 * grid of unselected copies and a clear button. A touch listener on the grid completes the choice
 * through CategorySelectListener.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import app.dialog.ActionHandler;
import app.util3.DeviceInfo2;
import ui.listener.ListSelectClickListener;
import selectable.SelectableItem;
import model.BaseSelectableItem;

import java.util.ArrayList;

public final class StyleItemSelectListener implements ListSelectClickListener.SelectChangeListener<GetStyleItem> {
    public final MakeOrderImplPage page;
    public final DialogBuilder dialog;
    public final DriverInputItem item;
    public final TextView textView;
    public StyleItemSelectListener(
            MakeOrderImplPage page,
            DialogBuilder dialog,
            DriverInputItem item,
            TextView textView
    ) {
        this.page = page;
        this.dialog = dialog;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int position, SelectableItem obj) {
        GetStyleItem styleItem = (GetStyleItem) obj;
        // An event for an item that ends up unselected does nothing, so deselecting leaves the
        // dialog open.
        if (styleItem.isSelected()) {
            dialog.dismissDialog();
            MakeOrderImplPage page = this.page;
            ArrayList<GetStyleItem> subCategories = page.subCateItems;
            int size = subCategories.size();
            TextView textView = this.textView;
            DriverInputItem item = this.item;
            // a single sub category is chosen directly without showing a dialog
            if (size == 1) {
                // The entry is cloned before setSelected(true) is called, and the clone, not the
                // page's list entry, is stored on the item.
                GetStyleItem subItem = subCategories.get(0).clone();
                subItem.setSelected(true);
                item.setCate(styleItem);
                item.setCateSub(subItem);
                textView.setText(item.getCatString());
                return;
            }
            // With zero or several sub categories, the dialog lists clones with both selected
            // flags cleared, so earlier choices do not show as picked; an empty list yields an
            // empty grid.
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < subCategories.size(); i++) {
                BaseSelectableItem copy = subCategories.get(i).clone();
                copy.setSelected(false);
                copy.setTempSelected(false);
                list.add(copy);
            }
            DialogBuilder subDialog = new DialogBuilder();
            BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(page.getcontext()).inflate(2131558554, null);
            layout.setPadding(5, 0, 5, 0);
            layout.setHeaderText(page.getString(2131953123));
            EditText searchEdit = (EditText) layout.findViewById(2131362311);
            View clearView = (TextView) layout.findViewById(2131363578);
            RecyclerView recyclerView = (RecyclerView) layout.findViewById(2131363102);
            MakeOrderSelectAdapter selectAdapter = new MakeOrderSelectAdapter(list, 0);
            // The clear button gets the same list and adapter the grid uses, so its reload refills
            // what this dialog displays.
            clearView.setOnClickListener(new ClearSubCategoryClickListener(page, list, item, selectAdapter));
            searchEdit.setHint(page.getString(2131952429));
            searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            searchEdit.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
            searchEdit.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));
            BrickLinearLayout.ButtonRowViews footer = layout.addTwoButtonRow();
            // The adapter and search are attached 300 ms later through posted runnables, not while
            // the layout is still being built.
            recyclerView.postDelayed(new AttachHolderAdapterRunnable(recyclerView, selectAdapter, searchEdit), 300L);
            recyclerView.postDelayed(new SetAdapterRunnable2(recyclerView, selectAdapter), 300L);
            // Taps on the grid pass through ListSelectClickListener to CategorySelectListener,
            // which receives the picked category, the item, the text view and this new dialog.
            recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new CategorySelectListener(item, styleItem, textView, subDialog)));
            footer.setAllClickListeners(new PopupDismissClickListener(subDialog));
            footer.rightLayout.setVisibility(View.GONE);
            subDialog.contentView = layout;
            DialogBuilder.DialogParams config = new DialogBuilder.DialogParams();
            config.windowAnimations = 2132018610;
            // The sub dialog opens from the right with its own window animation, and showDialog
            // receives the page as its host.
            config.gravity = Gravity.RIGHT;
            subDialog.params = config;
            subDialog.showDialog(page, null, false);
        }
    }
}
