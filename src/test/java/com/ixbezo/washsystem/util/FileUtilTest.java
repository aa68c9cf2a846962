/*
 * Checks that FileUtil reads a picture file both as raw bytes and as one unbroken Base64 string.
 * It also checks what each method returns when the file does not exist.
 */
package com.ixbezo.washsystem.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void pictureIsSentAsOneLineOfBase64OfItsBytes() throws Exception {
        // 300 bytes encode to 400 Base64 characters, well past the 76 after which Android's
        // Base64.DEFAULT inserts a line break. The no-newline check is therefore meaningful.
        byte[] jpeg = new byte[300];
        for (int i = 0; i < jpeg.length; i++) {
            // i * 7 passes 127 and wraps when cast to byte, so the data includes negative byte
            // values.
            jpeg[i] = (byte) (i * 7);
        }
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(jpeg);
        }

        String payload = FileUtil.fileToBase64(picture.getPath());

        assertFalse(payload.contains("\n"));
        // Decoding with Base64.DEFAULT restores the exact bytes, so the payload is standard
        // Base64.
        assertArrayEquals(jpeg, Base64.decode(payload, Base64.DEFAULT));
        assertArrayEquals(jpeg, FileUtil.getFileBytes(picture.getPath()));
    }

    @Test
    public void aMissingPictureGivesAnEmptyPayload() {
        String missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getPath();

        // A missing file yields an empty string from fileToBase64 but null from getFileBytes.
        assertEquals("", FileUtil.fileToBase64(missing));
        assertNull(FileUtil.getFileBytes(missing));
    }
}
