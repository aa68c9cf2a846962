/*
 * Compresses the image at the given path to a JPEG at quality 80, bounded by a maximum width of
 * 1080 and a maximum height of 1920. The result is written into the app's cache directory, and its
 * absolute path is returned.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.AppUpdater;

import java.io.File;

public final class ImageCompressor {

    public static String compressImage(String path) {
        File file = new File(path);
        Context context = AppUpdater.getContext();
        app.image.ImageCompressor compressor = new app.image.ImageCompressor(context);
        compressor.maxWidth = 1080.0f;
        compressor.maxHeight = 1920.0f;
        compressor.quality = 80;
        compressor.compressFormat = Bitmap.CompressFormat.JPEG;
        compressor.cacheDirectory = AppUpdater.getCacheDirectory().getPath();
        return compressor.compressFile(file).getAbsolutePath();
    }
}
