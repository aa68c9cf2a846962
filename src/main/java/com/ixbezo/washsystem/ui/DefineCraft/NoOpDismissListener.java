/*
 * Dialog dismiss listener whose onDismiss body is empty, so dismissal triggers nothing.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
