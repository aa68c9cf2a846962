/*
 * Click listener whose handler does nothing, so clicks on its view are ignored.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class BlankClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
