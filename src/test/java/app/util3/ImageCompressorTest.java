/*
 * Checks ImageCompressor.compressImage on solid green PNGs written to the app's files folder.
 * Large photos come back as a new JPEG file scaled to a width of 1080 with their aspect ratio
 * kept, and a photo narrower than that keeps its pixel size. The two helpers write a test image
 * and read back only its dimensions.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// NATIVE graphics would need --add-opens java.base/java.io on the test JVM
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageCompressorTest {

    /**
     * Writes a bitmap of the given size, filled with green, as a PNG under the given name and
     * returns its path.
     */
    private static String photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void photoIsScaledToFitTheUploadSizeAndSavedAsJpeg() throws Exception {
        String original = photo("tall.png", 3000, 4000);

        String compressed = ImageCompressor.compressImage(original);

        assertNotEquals(original, compressed);
        int[] wh = size(compressed);
        assertEquals(1080, wh[0]);
        // 3000 × 4000 scaled by 1080 / 3000 = 0.36 gives 1080 × 1440.
        assertEquals(1440, wh[1]);
        byte[] head = new byte[2];
        try (InputStream in = new FileInputStream(compressed)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the output is JPEG although the input was
        // PNG.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }

    @Test
    public void wideAndSmallPhotosKeepTheirShape() throws Exception {
        int[] wide = size(ImageCompressor.compressImage(photo("wide.png", 4000, 1000)));
        assertEquals(1080, wide[0]);
        // 4000 × 1000 scaled by 1080 / 4000 = 0.27 gives 1080 × 270. The 400 × 300 photo is
        // already narrower than 1080 and comes back at its own size.
        assertEquals(270, wide[1]);

        int[] small = size(ImageCompressor.compressImage(photo("small.png", 400, 300)));
        assertEquals(400, small[0]);
        assertEquals(300, small[1]);
    }
}
