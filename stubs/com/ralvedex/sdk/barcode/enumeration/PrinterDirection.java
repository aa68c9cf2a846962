// Stand-in for the label printer SDK com.ralvedex.sdk: the print direction, in the order of the printer's setting values.
package com.ralvedex.sdk.barcode.enumeration;

public enum PrinterDirection {
    Normal, Rotation180
}
