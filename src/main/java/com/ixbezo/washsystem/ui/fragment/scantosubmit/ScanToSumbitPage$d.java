package com.ixbezo.washsystem.ui.fragment.scantosubmit;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class ScanToSumbitPage$d implements View.OnClickListener {
    public final DialogBuilder val$dialogBuilder;

    public ScanToSumbitPage$d(DialogBuilder dialogBuilder) {
        this.val$dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        this.val$dialogBuilder.dismissDialog();
    }
}
