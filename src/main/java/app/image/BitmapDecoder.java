/*
 * Turns an image URI into a bitmap that fits a requested width and height, keeping the aspect
 * ratio, and then applies the EXIF rotation. It resolves a file path through the content resolver,
 * reads the image bounds, and picks an integer sample size. It then decodes at that size, draws
 * the result scaled onto a bitmap of the exact target size, and finally rotates it. Missing files,
 * IO failures and out-of-memory errors during decoding are caught and printed rather than thrown.
 */
package app.image;

import app.crypto.CipherUtil;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 从文件URI解码图片并按指定最大宽高压缩
 */
public final class BitmapDecoder {

    /**
     * 从URI解码图片并按指定大小进行压缩
     *
     * @param context   应用上下文
     * @param uri       图片文件的 URI
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @param config    Bitmap 配置
     * @return 压缩后的 Bitmap
     */
    public static Bitmap decodeSampled(Context context, Uri uri, float reqWidth, float reqHeight, Bitmap.Config config) {
        // 触发 CompressDefaults 的静态初始化
        int defaultIndex = CompressDefaults.DEFAULT_INDEX;
        // When the resolver returns no cursor, the URI's own path is used. Otherwise the first
        // row's column, named by the decoded string, supplies the path.
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        String filePath;
        if (query == null) {
            filePath = uri.getPath();
        } else {
            query.moveToFirst();
            int columnIndex = query.getColumnIndex(CipherUtil.decodeXorUtf8(new byte[]{}));
            String path = query.getString(columnIndex);
            query.close();
            filePath = path;
        }

        FileInputStream fis = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels and returns null. The stream decode below therefore also runs and reads the same
        // bounds.
        options.inJustDecodeBounds = true;
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, options);
        if (decodedBitmap == null) {
            try {
                fis = new FileInputStream(filePath);
                BitmapFactory.decodeStream(fis, null, options);
                fis.close();
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        int realHeight = options.outHeight; // 图片实际高度
        int realWidth = options.outWidth;   // 图片实际宽度
        // Negative bounds mean the bounds pass could not read the image, so a full decode supplies
        // the real size instead.
        if (realWidth < 0 || realHeight < 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            realWidth = bitmap.getWidth();
            realHeight = bitmap.getHeight();
        }

        float ratio = (float) realWidth / (float) realHeight;
        float targetRatio = reqWidth / reqHeight;
        int targetHeight;
        int targetWidth;

        // Only shrinks: an image already within both limits keeps its own size. An image narrower
        // in ratio than the target is fitted to reqHeight, and a wider one to reqWidth. For
        // example, 4000x3000 into 612x816 has ratio 1.33 > 0.75, giving width 612 and height
        // 3000*612/4000 = 459.
        if (realHeight > reqHeight || realWidth > reqWidth) {
            if (ratio < targetRatio) {
                targetWidth = (int) (realWidth * (reqHeight / (float) realHeight));
                targetHeight = (int) reqHeight;
            } else if (ratio > targetRatio) {
                targetHeight = (int) (realHeight * (reqWidth / (float) realWidth));
                targetWidth = (int) reqWidth;
            } else {
                targetWidth = (int) reqWidth;
                targetHeight = (int) reqHeight;
            }
        } else {
            targetHeight = realHeight;
            targetWidth = realWidth;
        }

        int sampleSize;
        // Starts from the smaller of the rounded side ratios. For 4000x3000 down to 612x459, both
        // ratios are 6.54, which rounds to 7.
        if (options.outHeight > targetHeight || options.outWidth > targetWidth) {
            int heightSample = Math.round(options.outHeight / (float) targetHeight);
            int widthSample = Math.round(options.outWidth / (float) targetWidth);
            sampleSize = Math.min(heightSample, widthSample);
        } else {
            sampleSize = 1;
        }
        float area = options.outWidth * options.outHeight;
        float targetArea = targetWidth * targetHeight * 2;
        // Grows the sample size until the decoded pixel count is at most twice the target area.
        // For 12,000,000 pixels and a 612x459 target, the limit is 561,816; 12,000,000/49 ≈
        // 244,898 already fits, so 7 stays.
        while (area / (sampleSize * sampleSize) > targetArea) {
            sampleSize++;
        }
        options.inSampleSize = sampleSize;

        // Second pass decodes real pixels with the chosen inSampleSize. Afterwards, outWidth and
        // outHeight hold the subsampled size, which the scale factors below rely on.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];

        try {
            decodedBitmap = BitmapFactory.decodeFile(filePath, options);
            if (decodedBitmap == null) {
                try {
                    fis = new FileInputStream(filePath);
                    BitmapFactory.decodeStream(fis, null, options);
                    fis.close();
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, config);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        // Scales the subsampled bitmap up or down to exactly the target size. For example, 4000/7
        // ≈ 571 wide gives scaleX = 612/571 ≈ 1.07.
        float scaleX = targetWidth / (float) options.outWidth;
        float scaleY = targetHeight / (float) options.outHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(decodedBitmap, 0.0f, 0.0f, new Paint(2));

        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
            Matrix rotateMatrix = new Matrix();
            // EXIF orientation values 6, 3 and 8 map to 90, 180 and 270 degree rotations. Any
            // other value, including the default 0, leaves the matrix as identity, so the image
            // keeps its orientation.
            if (orientation == 6) {
                rotateMatrix.postRotate(90.0f);
            } else if (orientation == 3) {
                rotateMatrix.postRotate(180.0f);
            } else if (orientation == 8) {
                rotateMatrix.postRotate(270.0f);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotateMatrix, true);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return scaledBitmap;
    }
}
