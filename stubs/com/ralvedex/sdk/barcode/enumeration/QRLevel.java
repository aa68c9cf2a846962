// Stand-in for the label printer SDK com.ralvedex.sdk: the error correction levels of a QR code.
package com.ralvedex.sdk.barcode.enumeration;

public enum QRLevel {
    QR_LEVEL_L("L"), QR_LEVEL_M("M"), QR_LEVEL_Q("Q"), QR_LEVEL_H("H");

    private final String level;

    QRLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
