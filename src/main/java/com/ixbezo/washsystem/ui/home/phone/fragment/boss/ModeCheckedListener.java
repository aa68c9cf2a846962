/*
 * When the stock screen's mode radio changes, relabels the header (if it exists) for that mode,
 * then clicks search so requestStocks fetches again in the new mode.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import android.widget.RadioGroup;

public final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final StocksViewFragment fragment;

    public ModeCheckedListener(StocksViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.fragment.headerHolder != null) {
            this.fragment.itemAdapter.setHeaderTexts(this.fragment.headerHolder, checkedId == 2131363090);
        }

        this.fragment.searchButton.performClick();
    }
}
