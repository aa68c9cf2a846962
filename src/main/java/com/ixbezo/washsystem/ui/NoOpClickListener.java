/*
 * Click listener whose onClick does nothing when the view is tapped.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
