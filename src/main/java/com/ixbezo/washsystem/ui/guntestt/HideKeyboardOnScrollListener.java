/*
 * Hides the ScannerPage soft keyboard as soon as the user starts dragging the list this listener
 * is attached to.
 */
package com.ixbezo.washsystem.ui.guntestt;

import androidx.recyclerview.widget.RecyclerView;

public final class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {
    public final ScannerPage page;

    public HideKeyboardOnScrollListener(ScannerPage page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag triggers it; the settling and idle states leave the keyboard
        // alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            page.hideSoftInput();
        }
    }
}
