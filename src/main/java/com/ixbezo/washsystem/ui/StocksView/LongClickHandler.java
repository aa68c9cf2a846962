/*
 * Long-press handler shared by two activities, where type picks the behaviour: 0 toggles the
 * StocksViewPage filter layout between visible and gone, and any other value sets
 * FactoryManagePage's reloadPending flag.
 */
package com.ixbezo.washsystem.ui.StocksView;

import android.view.View;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.raw.FactoryManagePage;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final BaseLoadingEnjectActivity activity;

    public LongClickHandler(BaseLoadingEnjectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The activity must match the type, because each branch casts it and a mismatch throws
        // ClassCastException. Both branches return true, so the long press is consumed.
        switch (type) {
            case 0:
                StocksViewPage stocksViewPage = (StocksViewPage) activity;
                stocksViewPage.filterLayout.setVisibility(stocksViewPage.filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return true;
            default:
                FactoryManagePage factoryManagePage = (FactoryManagePage) activity;
                factoryManagePage.reloadPending = true;
                return true;
        }
    }
}
