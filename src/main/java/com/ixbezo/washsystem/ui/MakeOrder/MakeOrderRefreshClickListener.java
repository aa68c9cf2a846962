/*
 * Click handler that rebuilds the page's items through the static refreshItems, then tells the
 * page's adapter that its whole data set changed.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.view.View;

public final class MakeOrderRefreshClickListener implements View.OnClickListener {
    public final MakeOrderImplPage page;

    public MakeOrderRefreshClickListener(MakeOrderImplPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        MakeOrderImplPage page = this.page;
        MakeOrderImplPage.refreshItems(page);
        page.adapter.notifyDataSetChanged();
    }
}
