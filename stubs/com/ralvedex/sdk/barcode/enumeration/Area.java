// Stand-in for the label printer SDK com.ralvedex.sdk: where text sits in an area.
package com.ralvedex.sdk.barcode.enumeration;

public enum Area {
    Left, Middle, Right
}
