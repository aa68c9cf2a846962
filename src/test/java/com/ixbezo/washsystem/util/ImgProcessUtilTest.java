/*
 * Checks that preCompressImageWithSize writes a smaller JPEG copy of a large photo into the cache
 * directory and reports its path, width and height. The input is a solid blue PNG written into the
 * app's files directory.
 */
package com.ixbezo.washsystem.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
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
public class ImgProcessUtilTest {

    /**
     * Android ignores the quality argument for PNG. Every call writes the same file name, so a
     * later call replaces the earlier photo.
     */
    private static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void cameraPhotoIsShrunkAndReencodedAsJpegInTheCacheBeforeUpload() throws Exception {
        // At 3000 by 4000 pixels the photo is large enough that it must be scaled down.
        File original = photo(3000, 4000);

        ImageSizeModel compressed = ImgProcessUtil.preCompressImageWithSize(original.getPath());

        assertNotEquals(original.getAbsolutePath(), compressed.path);
        assertTrue(compressed.path.startsWith(FileUtil.getCachePath()));
        assertTrue(compressed.width < 3000);
        // The result keeps the 3:4 ratio exactly; for example, 750 by 1000 passes, because 3 ×
        // 1000 equals 4 × 750.
        assertEquals(3 * compressed.height, 4 * compressed.width);
        // The format is checked from the file's first two bytes rather than from its name.
        byte[] head = new byte[2];
        try (InputStream in = new FileInputStream(compressed.path)) {
            assertEquals(2, in.read(head));
        }
        // JPEG files start with FF D8
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }
}
