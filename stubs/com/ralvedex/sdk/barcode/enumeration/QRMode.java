// Stand-in for the label printer SDK com.ralvedex.sdk: the QR code models.
package com.ralvedex.sdk.barcode.enumeration;

public enum QRMode {
    QR_MODE_ORIGINAL(1), QR_MODE_ENHANCED(2);

    private final int mode;

    QRMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
