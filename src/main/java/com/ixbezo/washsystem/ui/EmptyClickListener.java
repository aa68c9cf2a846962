/*
 * Click listener that takes clicks and does nothing with them.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally blank.
    }
}
