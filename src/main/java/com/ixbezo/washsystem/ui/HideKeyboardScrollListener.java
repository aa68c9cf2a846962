/*
 * Closes the soft keyboard as soon as the user starts dragging a RecyclerView on SuperSubmitPage.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;

public final class HideKeyboardScrollListener extends RecyclerView.OnScrollListener {

    public final SuperSubmitPage page;

    public HideKeyboardScrollListener(SuperSubmitPage page) {
        this.page = page;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag acts; the settling and idle states do nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View focus = page.getCurrentFocus();
            // The focused view's window token tells the input method which window to hide from, so
            // nothing is done without a focused, attached view.
            if (focus != null && focus.getWindowToken() != null) {
                // The service is cast to InputMethodManager, and HIDE_NOT_ALWAYS leaves a keyboard
                // that was force-shown open.
                InputMethodManager imm = (InputMethodManager) page.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
