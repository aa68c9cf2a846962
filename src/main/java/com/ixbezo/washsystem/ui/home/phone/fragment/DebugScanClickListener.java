/*
 * Opens the barcode scanner with request code 13 only after a run of taps, using the tab's
 * retryCount field as the shared tap counter.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.content.Intent;
import android.view.View;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public final class DebugScanClickListener
        implements View.OnClickListener {
    public final SettingFragmentTab tab;

    public DebugScanClickListener(SettingFragmentTab tab) {
        this.tab = tab;
    }

    // Counts taps; the scanner opens on the sixth one.
    @Override
    public void onClick(View v) {
        // Resetting to 0 at launch means each later launch again needs the full run of taps; 13 is
        // the request code the tab's result handling receives.
        if (tab.retryCount == 5) {
            tab.retryCount = 0;
            Intent intent = new Intent(tab.getActivity(), CustomViewFinderScannerActivity.class);
            tab.startActivityForResult(intent, 13);
        } else {
            tab.retryCount++;
        }
    }
}
