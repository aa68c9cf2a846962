package com.ixbezo.washsystem.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NoBackDialog extends BottomSheetDialog {
    // Back key is ignored so the dialog can only be closed by its buttons
    @Override
    public final void onBackPressed() {
    }

    public NoBackDialog(Context context, int i) {
        super(context, i);
    }
}
