/*
 * Adds a default item to the receipt page on each tap, then tells the page's adapter the whole
 * data set changed so the new row is drawn.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

public final class PicClickListener
        implements View.OnClickListener {

    public final ReceiptInputPage page;

    public PicClickListener(ReceiptInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.addDefaultItem();
        page.adapter.notifyDataSetChanged();
    }
}
