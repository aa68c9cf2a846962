/*
 * On click, adds a blank item to the page, then notifies the adapter so the new row is shown.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.view.View;

public final class RefreshListClick implements View.OnClickListener {
    public final DriverInputNewTempPage page;

    public RefreshListClick(DriverInputNewTempPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = DriverInputNewTempPage.initialIndex;
        page.addBlankItem();
        page.adapter.notifyDataSetChanged();
    }
}
