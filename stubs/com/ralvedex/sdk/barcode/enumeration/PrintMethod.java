// Stand-in for the label printer SDK com.ralvedex.sdk: thermal printing methods, in the order of the printer's setting values.
package com.ralvedex.sdk.barcode.enumeration;

public enum PrintMethod {
    DirectThermal, ThermalTransfer, Default
}
