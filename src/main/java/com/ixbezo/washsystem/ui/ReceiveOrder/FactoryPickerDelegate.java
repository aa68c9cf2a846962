/*
 * Supplies a ChooseDialog with what it needs to pick a factory: a three-column grid layout, a
 * title string resource and a searchable adapter built over the page's factories list. The per-tap
 * and confirm hooks are empty, so the choice reaches the page only through applySelection. That
 * method writes the first chosen factory's name into clientTv and stores the entity in
 * page.factory. The factory-load callback refills page.factories before calling initFactoryPicker.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.FactoryEntity;

import java.util.ArrayList;
import java.util.List;

// Picker content for choosing a factory, shown as a three-column grid.
public final class FactoryPickerDelegate extends ChooseDialog.ChooseProvider<FactoryEntity> {

    public final ReceiveOrderImplPage page;

    public FactoryPickerDelegate(ReceiveOrderImplPage receiveOrderImplPage) {
        this.page = receiveOrderImplPage;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this.page, 3);
    }

    @Override
    public final String getTitle() {
        return this.page.getString(2131951960);
    }

    /**
     * Nothing happens per tap; the choice takes effect only through applySelection.
     */
    @Override
    public final void onItemSelected(SelectableItem2 listItem) {
    }

    @Override
    public final void onConfirm() {
    }


    // Show the selected factory's name on the page and cache the pick there.
    // An empty selection clears both.
    @Override
    public final void applySelection(ArrayList selectedItems) {
        if (StringUtils.isListEmpty(selectedItems)) {
            this.page.clientTv.setText("");
            this.page.factory = null;
            return;
        }
        // Only the first entry is used. Example: with [A, B] selected, A's factoryName is shown
        // and A is stored.
        FactoryEntity selectedFactory = (FactoryEntity) selectedItems.get(0);
        this.page.clientTv.setText(selectedFactory.factoryName);
        this.page.factory = selectedFactory;
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        // The adapter is built over page.factories, the list the load callbacks clear and refill.
        return new FactoryListAdapter(page.factories);
    }

    // Searchable list of factories; the selected one is highlighted.
    public static final class FactoryListAdapter extends BaseSearchableRawObjectListAdapterExt<FactoryEntity> {

        public FactoryListAdapter(List<FactoryEntity> list) {
            super(list);
        }

        @Override
        public final void bindText(int i, com.ixbezo.washsystem.entity.FactoryEntity selectableItem, TextView textView, BaseViewHolder baseViewHolder) {
            textView.setText(selectableItem.getString());
            // The highlight here follows isSelected, whereas StyleListAdapter highlights by
            // isTempSelected.
            textView.setSelected(selectableItem.isSelected());
            textView.setBackgroundResource(2131231467);
            ColorResolver.resolve(
                    textView,
                    selectableItem.isSelected() ? ThemeValues.selectedBackground : ThemeValues.paddingLarge,
                    17.0f
            ).setFakeBoldText(selectableItem.isSelected());
        }
    }
}
