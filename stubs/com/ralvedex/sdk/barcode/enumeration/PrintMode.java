// Stand-in for the label printer SDK com.ralvedex.sdk: what happens to a printed label, in the order of the printer's setting values.
package com.ralvedex.sdk.barcode.enumeration;

public enum PrintMode {
    TearOff, PeelOff, Rewind, Cutter, Default
}
