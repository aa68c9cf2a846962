/*
 * Callback that receives a request code together with a barcode string.
 */
package com.ixbezo.washsystem.ui.home;

public interface OnResultCallback {
    void onResult(int requestCode, String barcode);
}
