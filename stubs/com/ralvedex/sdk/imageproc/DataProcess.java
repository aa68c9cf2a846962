// Stand-in for the label printer SDK com.ralvedex.sdk: checks and conversions of command parameters.
package com.ralvedex.sdk.imageproc;

import com.ralvedex.sdk.barcode.enumeration.Rotation;

public class DataProcess {
    /** The ECC 200 Data Matrix sizes, rows x columns. */
    private static final int[][] DM_SIZES = {
            {10, 10}, {12, 12}, {14, 14}, {16, 16}, {18, 18}, {20, 20}, {22, 22}, {24, 24}, {26, 26}, {32, 32},
            {36, 36}, {40, 40}, {44, 44}, {48, 48}, {52, 52}, {64, 64}, {72, 72}, {80, 80}, {88, 88}, {96, 96},
            {104, 104}, {120, 120}, {132, 132}, {144, 144},
            {8, 18}, {8, 32}, {12, 26}, {12, 36}, {16, 36}, {16, 48},
    };

    /** Whether rows x columns is a Data Matrix size; 0 x 0 lets the printer choose. */
    public boolean ValidRowsColumnsDM(int rows, int columns) {
        if (rows == 0 && columns == 0) return true;
        for (int[] size : DM_SIZES) {
            if (size[0] == rows && size[1] == columns) return true;
        }
        return false;
    }

    /** The rotation parameter of a command: quarter turns, 0 to 3. */
    public int getAnglePara(Rotation rotation) {
        return rotation == null ? 0 : rotation.getRotation();
    }
}
