/*
 * A click listener whose onClick does nothing at all.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

public final class EmptyClickListener3 implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
