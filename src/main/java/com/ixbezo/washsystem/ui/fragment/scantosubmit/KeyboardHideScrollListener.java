/*
 * Hides the soft keyboard as soon as the user starts dragging the list, using the window token of
 * whichever view on the page currently holds focus.
 */
package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

public final class KeyboardHideScrollListener extends RecyclerView.OnScrollListener {
    public final ScanToSumbitPage page;

    public KeyboardHideScrollListener(ScanToSumbitPage page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 当滚动状态为 SCROLL_STATE_DRAGGING 时隐藏键盘
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View view = page.getCurrentFocus();
            // With no focused view or no window token there is nothing to hide the keyboard from,
            // so the call is skipped.
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) page.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
