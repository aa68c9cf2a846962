// Stand-in for the label printer SDK com.ralvedex.sdk: the paper sensor, in the order of the printer's setting values.
package com.ralvedex.sdk.barcode.enumeration;

public enum SensorMode {
    Auto, Transmissive, Reflective
}
