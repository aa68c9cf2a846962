/*
 * Hides the soft keyboard of a SumbitTodoPageForPublicSubmit as soon as the user starts dragging a
 * RecyclerView. It does this by asking the input method service to close the keyboard for the
 * focused view's window.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

public final class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {
    public final SumbitTodoPageForPublicSubmit page;
    public HideKeyboardOnScrollListener(SumbitTodoPageForPublicSubmit page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag triggers this; flings and settling scrolls do not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View currentFocus = page.getCurrentFocus();
            // Skipped when nothing has focus or the focused view has no window token, since hiding
            // the keyboard needs that token.
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                ((InputMethodManager) page.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}))).hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
            }
        }
    }
}
