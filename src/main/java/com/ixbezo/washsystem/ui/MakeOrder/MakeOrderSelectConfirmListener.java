/*
 * Confirm handler for the id tag selection dialog. It writes the first selected tag into the
 * page's input view, or blanks the view when none is selected. It then hides the page controls,
 * empties the category, sub category and item lists and reloads categories. The reload callback
 * shows the controls again, rebuilds the items through refreshItems and redraws the page's list.
 * The dialog is dismissed straight after the reload is requested, without waiting for it.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

import app.util2.StringUtils;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.ArrayList;

public final class MakeOrderSelectConfirmListener implements View.OnClickListener {
    public final MakeOrderImplPage page;
    public final DialogBuilder dialog;
    public MakeOrderSelectConfirmListener(MakeOrderImplPage page, DialogBuilder dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MakeOrderImplPage page = this.page;
        ArrayList list = StringUtils.getSelectedItems(page.idTags);
        if (StringUtils.isEmpty(list)) {
            page.inputView.setText("");
        } else {
            // Only the first selected tag is shown, even when several are selected.
            page.inputView.setText(((IdTagEntity) list.get(0)).getString());
        }
        page.setControlsVisible(false);
        page.cateItems.clear();
        page.subCateItems.clear();
        page.items.clear();
        page.loadCateItems(new Runnable() {
            @Override
            public final void run() {
                MakeOrderSelectConfirmListener listener = MakeOrderSelectConfirmListener.this;
                int mode = MakeOrderImplPage.initialValue;
                MakeOrderImplPage ownerPage = listener.page;
                ownerPage.setControlsVisible(true);
                MakeOrderImplPage.refreshItems(ownerPage);
                ownerPage.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        dialog.dismissDialog();
    }
}
