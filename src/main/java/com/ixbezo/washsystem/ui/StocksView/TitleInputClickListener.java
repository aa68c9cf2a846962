package com.ixbezo.washsystem.ui.StocksView;

import android.view.View;

/** The title bar input picks the client in follow-up mode, as the client field does. */
public final class TitleInputClickListener implements View.OnClickListener {
    public final StocksViewPage page;

    public TitleInputClickListener(StocksViewPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        new ClientClickListener(page).onClick(v);
    }
}
