/*
 * Scroll listener for SumbitTodoPageForTablize that hides the soft keyboard using the window token
 * of the page's currently focused view. Only the start of a drag triggers it.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

// RecyclerView滚动监听：滚动时隐藏软键盘
public final class HideKeyboardOnScrollListener2 extends RecyclerView.OnScrollListener {
    public final SumbitTodoPageForTablize page;

    public HideKeyboardOnScrollListener2(SumbitTodoPageForTablize page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the drag state is handled. Scrolls started in code never enter it, so they leave
        // the keyboard as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            int flag = SumbitTodoPageForTablize.successCode;
            SumbitTodoPageForTablize page = this.page;
            View v = page.getCurrentFocus();
            // Without a focused view attached to a window there is no token to hide the keyboard
            // from, so nothing happens.
            if (v != null && v.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) page.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                // HIDE_NOT_ALWAYS keeps a keyboard that was opened explicitly on screen.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
