/*
 * Supplies the machine chooser dialog for a DynamicTackPage: its title, a vertical list adapter
 * over the page's picItems, and what happens when a choice is applied. An empty selection only
 * closes the page's menu. Otherwise the first chosen item is passed, with the page, to
 * DynamicTackPage.uploadLorneNix.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import app.util2.StringUtils;

import selection.SelectableItem2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.ArrayList;

public final class DynamicTackMenuCallback extends ChooseDialog.ChooseProvider<GetLorneNixListItem> {

    /**
     * Page that owns the item list and the menu; every callback below reads from it or calls into
     * it.
     */
    public final DynamicTackPage page;

    public DynamicTackMenuCallback(DynamicTackPage page) {
        this.page = page;
    }

    @Override
    public String getTitle() {
        return page.getString(R.string.choose_machine);
    }

    @Override
    public BaseSearchableRawObjectListAdapterExt createAdapter() {
        // The adapter is built over the page's picItems list, so it must be filled before the
        // dialog creates its adapter.
        return new DynamicTackItemAdapter(page.picItems);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(page);
    }

    @Override
    public void onItemSelected(SelectableItem2 item) {
        GetLorneNixListItem entity = (GetLorneNixListItem) item;
    }
    @Override
    public void onConfirm() {
    }

    @Override
    public void applySelection(ArrayList selectedItems) {
        // With no selection no request is made; the menu is only dismissed.
        if (StringUtils.isListEmpty(selectedItems)) {
            page.dismissMenu();
            return;
        }
        // Only the first element is used, so applying several selections still acts on a single
        // machine.
        GetLorneNixListItem entity = (GetLorneNixListItem) selectedItems.get(0);
        DynamicTackPage.uploadLorneNix(page, entity);
    }
}
