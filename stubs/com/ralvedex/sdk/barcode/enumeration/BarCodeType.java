// Stand-in for the label printer SDK com.ralvedex.sdk: the one-dimensional barcode symbologies.
package com.ralvedex.sdk.barcode.enumeration;

public enum BarCodeType {
    Code128, Code39, Code93, CODABAR, CodeEAN8, CodeEAN13, UPCA, UPCE, ITF25
}
