package com.ixbezo.washsystem.ui.news;

import android.view.View;

public final class FactoryReloadClickListener implements View.OnClickListener {
    public final FactoryPage page;

    public FactoryReloadClickListener(FactoryPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // value not used; only the static field is read
        int pageStart = FactoryPage.ZERO;
        page.reloadList();
    }
}
