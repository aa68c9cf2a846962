/*
 * Click listener with an empty onClick; clicks on the bound view have no effect.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) { /* no interaction */ }
}
