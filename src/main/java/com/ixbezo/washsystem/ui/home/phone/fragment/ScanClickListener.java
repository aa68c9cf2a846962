/*
 * Opens the barcode scanner on every tap with request code 14, unlike DebugScanClickListener,
 * which uses code 13 behind a tap count.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public final class ScanClickListener
        implements View.OnClickListener {
    public final SettingFragmentTab tab;

    public ScanClickListener(SettingFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = tab.getActivity();
        Intent intent = new Intent(activity, CustomViewFinderScannerActivity.class);
        // Starting through the tab rather than the activity sends the result back to the
        // fragment's own onActivityResult.
        tab.startActivityForResult(intent, 14);
    }
}
