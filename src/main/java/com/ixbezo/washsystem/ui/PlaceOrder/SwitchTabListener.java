/*
 * Click handler for the scan dialog's button: it closes the dialog first, then selects the
 * fragment's second segment (index 1) so the other tab is shown.
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class SwitchTabListener implements View.OnClickListener {
    public final PlaceOrderFragment fragment;
    public final DialogBuilder dialog;

    public SwitchTabListener(PlaceOrderFragment fragment, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.dialog = dialogBuilder;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        fragment.segmentControl.setSelectedIndex(1);
    }
}
