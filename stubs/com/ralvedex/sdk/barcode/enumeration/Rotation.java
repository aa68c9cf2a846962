// Stand-in for the label printer SDK com.ralvedex.sdk: the rotation of a printed item.
package com.ralvedex.sdk.barcode.enumeration;

public enum Rotation {
    Rotation0(0), Rotation90(1), Rotation180(2), Rotation270(3);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    /** Quarter turns: 0 to 3. */
    public int getRotation() {
        return rotation;
    }
}
