/*
 * A BottomSheetDialog that overrides onBackPressed with an empty body, so pressing back neither
 * cancels nor closes it.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NonBackBottomSheetDialog extends BottomSheetDialog {

    public NonBackBottomSheetDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onBackPressed() {
    }
}
