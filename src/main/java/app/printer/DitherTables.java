/*
 * Builds a 16x16 ordered-dither threshold matrix once, when the class loads, holds per-bit lookup
 * tables for packing dots into a byte, and makes greyscale copies of bitmaps.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Tables of the raster printer: the 16x16 ordered-dither thresholds and the bit value of each dot in a byte. */
public final class DitherTables {
    /**
     * Each tableN maps a dot flag of 0 or 1 to 0 or to the bit 128 >> N, so table3[1] is 16.
     */
    public static final int[] table0 = {0, 128};
    public static final int[] table1 = {0, 64};
    public static final int[] table2 = {0, 32};
    public static final int[] table3 = {0, 16};
    public static final int[] table4 = {0, 8};
    public static final int[] table5 = {0, 4};
    public static final int[] table6 = {0, 2};

    /** Bayer thresholds 0..255. */
    public static final int[][] thresholds = bayer(16);

    /**
     * Doubles the matrix until it reaches size, with each old cell v becoming the 2x2 block 4v,
     * 4v+2 / 4v+3, 4v+1. From {{0}} the first pass gives {{0,2},{3,1}}; in the next pass the cell
     * 2 at (0,1) yields 8, 10, 11 and 9. Each pass keeps the entries distinct, so size 16 holds
     * 0..255 once each.
     */
    private static int[][] bayer(int size) {
        int[][] m = {{0}};
        for (int n = 1; n < size; n *= 2) {
            int[][] next = new int[n * 2][n * 2];
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    int v = m[y][x] * 4;
                    next[y][x] = v;
                    next[y][x + n] = v + 2;
                    next[y + n][x] = v + 3;
                    next[y + n][x + n] = v + 1;
                }
            }
            m = next;
        }
        return m;
    }

    /** A grey copy of {@code source}. */
    public static Bitmap toGrayscale(Bitmap source) {
        // RGB_565 drops alpha, and the zero-saturation colour filter draws the source as grey into
        // the new bitmap while the source stays untouched.
        Bitmap grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(grey);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return grey;
    }
}
