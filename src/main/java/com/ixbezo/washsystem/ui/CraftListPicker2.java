/*
 * Supplies a choose dialog with a three-column grid of the page's craft list and writes the pick
 * back into SuperSubmitPage. A non-empty selection puts the first craft's name in reloadView and
 * its code in orderNo. An empty selection closes the menu and clears both.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectableItem2;
import app.util2.StringUtils;
import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList;

import java.util.ArrayList;

public final class CraftListPicker2 extends ChooseDialog.ChooseProvider<CraftList> {
    public final SuperSubmitPage page;

    public CraftListPicker2(SuperSubmitPage superSubmitPage) {
        this.page = superSubmitPage;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this.page, 3);
    }

    @Override
    public final BaseSearchableRawObjectListAdapterExt createAdapter() {
        // Wraps page.craftList as it stands when the dialog asks for an adapter.
        return new CraftListAdapter(this.page.craftList);
    }

    @Override
    public final String getTitle() {
        return this.page.getString(2131951951);
    }

    @Override
    public final void applySelection(ArrayList selected) {
        SuperSubmitPage superSubmitPage = this.page;
        if (StringUtils.isListEmpty(selected)) {
            superSubmitPage.dismissMenu();
            superSubmitPage.reloadView.setText("");
            superSubmitPage.orderNo = "";
            return;
        }
        // Only the first selected craft counts, even if several are selected; on this path the
        // menu is not dismissed here.
        CraftList craftList = (CraftList) selected.get(0);
        superSubmitPage.reloadView.setText(craftList.craftName);
        superSubmitPage.orderNo = craftList.craftCode;
    }

    @Override
    public final void onItemSelected(SelectableItem2 item) {
        CraftList craftList = (CraftList) item;
    }

    @Override
    public final void onConfirm() {}
}
