/*
 * Hides the soft keyboard as soon as the user starts dragging a RecyclerView on the scan-to-submit
 * page. It dismisses the keyboard through the window token of the page's currently focused view.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

/**
 * 滚动时隐藏键盘的 Listener。
 */
public final class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {
    public final ScanToSumbitPageInPublicSubmit page;

    public HideKeyboardOnScrollListener(ScanToSumbitPageInPublicSubmit page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change into a finger drag triggers hiding; settling and idle states leave the
        // keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View focusedView = page.getCurrentFocus();
            // With no focused view, or one not attached to a window, there is no token to pass, so
            // the call is skipped.
            if (focusedView != null && focusedView.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager)
                        page.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                // Flag value 2 matches InputMethodManager.HIDE_NOT_ALWAYS.
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 2);
            }
        }
    }
}
