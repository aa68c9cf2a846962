/*
 * Starts the barcode scanner activity for a result with request code 1, so the scan comes back to
 * the page's onActivityResult under that code.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public final class ScanClickListener implements View.OnClickListener {
  public final ChemicalInputPage page;

  public ScanClickListener(ChemicalInputPage chemicalPage) { this.page = chemicalPage; }

  @Override
  public final void onClick(View view) {
      Activity act = page.getcontext();
      Intent intent = new Intent(act, CustomViewFinderScannerActivity.class);
      page.startActivityForResult(intent, 1);
  }
}
