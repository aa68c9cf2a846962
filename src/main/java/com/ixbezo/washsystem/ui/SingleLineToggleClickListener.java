/*
 * Each tap flips the page's needRefresh flag and applies the new value to statusView's single-line
 * mode, so taps alternate between single-line and multi-line text.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class SingleLineToggleClickListener implements View.OnClickListener {
    public final SuperSubmitPage page;

    public SingleLineToggleClickListener(SuperSubmitPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.needRefresh = !page.needRefresh;
        page.statusView.setSingleLine(page.needRefresh);
    }
}
