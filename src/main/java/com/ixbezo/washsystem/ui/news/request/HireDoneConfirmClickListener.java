/*
 * Opens a HireEditDialog for a HireDoneAdapter item, keeping it in the page's photoPicker field
 * while it is open. The Runnable passed to setup clears that field and reloads the done list when
 * the dialog runs it.
 */
package com.ixbezo.washsystem.ui.news.request;

import android.view.View;

import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.ui.news.HireEditDialog;

public final class HireDoneConfirmClickListener implements View.OnClickListener {
    public final HireItem item;
    public final HireDoneAdapter adapter;

    public HireDoneConfirmClickListener(final HireDoneAdapter adapter, final HireItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        HireEditDialog dialog = new HireEditDialog();
        // Stored before setup so the page holds the open dialog until the Runnable clears it.
        adapter.page.photoPicker = dialog;
        dialog.setup(adapter.secondPage, adapter.request.activity,new Runnable() {
            @Override
            public void run() {
                adapter.page.photoPicker = null;
                adapter.request.reload();
            }
        } , item);
    }
}
