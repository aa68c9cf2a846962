/*
 * Shrinks images with the Compressor library, writing JPEG copies into FileUtil's cache directory,
 * and can also report the pixel size of the result. Both methods use the same settings and fall
 * back to the original file when compression throws IOException, so that case still yields a path
 * to a real image.
 */
package com.ixbezo.washsystem.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImgProcessUtil {
    public static String preCompressImage(String filePath) {
        File file = new File(filePath);
        // Output is capped at 1080 by 1920 pixels and re-encoded as JPEG at quality 80;
        // ContextKeeper must hold a context, and getCachePath may create the cache directory on
        // first use.
        Compressor compressor = new Compressor(ContextKeeper.getContext()).setMaxWidth(1080)
                .setMaxHeight(1920).setQuality(80).setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(FileUtil.getCachePath());
        File result;
        try {
            result = compressor.compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the original path is returned unchanged and uncompressed.
            result = file;
        }
        return result.getAbsolutePath();
    }

    public static ImageSizeModel preCompressImageWithSize(String filePath) {
        File file = new File(filePath);
        Compressor compressor = new Compressor(ContextKeeper.getContext()).setMaxWidth(1080)
                .setMaxHeight(1920).setQuality(80).setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(FileUtil.getCachePath());
        File result;
        try {
            result = compressor.compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            result = file;
        }
        String newFile = result.getAbsolutePath();

        ImageSizeModel item = new ImageSizeModel();
        item.path = newFile;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the image bounds are read: BitmapFactory allocates no pixels and writes the size
        // into opts.outWidth and opts.outHeight.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(newFile, opts);
        if (bitmap == null) {
            try {
                InputStream inputStream = new FileInputStream(newFile);
                bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Width and height describe the compressed file, or the original if compression failed; a
        // failed decode leaves them at -1.
        item.width = opts.outWidth;
        item.height = opts.outHeight;
        return item;
    }
}
