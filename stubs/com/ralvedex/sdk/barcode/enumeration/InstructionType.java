// Stand-in for the label printer SDK com.ralvedex.sdk: the printer command languages.
package com.ralvedex.sdk.barcode.enumeration;

public enum InstructionType {
    BPLZ, BPLE, BPLT, BPLC, BPLA
}
