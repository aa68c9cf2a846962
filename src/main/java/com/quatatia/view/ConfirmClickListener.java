/*
 * Click listener for a confirm button that forwards each click to the ChooseListener's onConfirm,
 * and does nothing when no listener was given.
 */
package com.quatatia.view;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final SmartChooseView.ChooseListener listener;

    public ConfirmClickListener(SmartChooseView.ChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
