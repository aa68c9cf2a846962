// Stand-in for the label printer SDK com.ralvedex.sdk: where the human-readable text of a barcode goes.
package com.ralvedex.sdk.barcode.enumeration;

public enum HRIPosition {
    None(0), AlignCenter(2);

    private final int type;

    HRIPosition(int type) {
        this.type = type;
    }

    /** The value a barcode command takes: 0 no text, 2 text centred. */
    public int getType() {
        return type;
    }
}
