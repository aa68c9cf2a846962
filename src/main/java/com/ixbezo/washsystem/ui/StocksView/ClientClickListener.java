/*
 * Click handler for the stocks page's client field: when page.clients is non-empty it opens the
 * picker at once, otherwise it passes loadClients a Runnable that opens the picker.
 */
package com.ixbezo.washsystem.ui.StocksView;

import android.view.View;

import app.util2.StringUtils;

/** Opens the client picker, loading the clients first when none are loaded yet. */
public final class ClientClickListener implements View.OnClickListener {
    public final StocksViewPage page;

    public ClientClickListener(StocksViewPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (!StringUtils.isListEmpty(page.clients)) {
            StocksViewPage.openClientPicker(page);
            return;
        }
        page.loadClients(new Runnable() {
            @Override
            public void run() {
                StocksViewPage.openClientPicker(page);
            }
        });
    }
}
