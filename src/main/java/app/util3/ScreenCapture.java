/*
 * Draws an activity's window decor view into an ARGB_8888 bitmap, scaled down so the width is at
 * most 720 px, and returns it compressed as JPEG at quality 55. A view with no size, or any
 * Throwable while drawing or compressing, gives null. The bitmap is recycled on every path once it
 * exists.
 */
package app.util3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 把当前页面截成 JPEG 字节.
 */
public final class ScreenCapture {

    /**
     * 将当前页面绘制成位图并压缩为 JPEG，宽度超过 720 时按比例缩小.
     *
     * @param activity 当前Activity
     * @return JPEG字节，失败返回null
     */
    public static byte[] captureScreenshot(Activity activity) {
        Bitmap bitmap = null;
        try {
            View decorView = activity.getWindow().getDecorView();
            int sourceWidth = decorView.getWidth();
            int sourceHeight = decorView.getHeight();
            // A view that has not been laid out reports zero size, so nothing is drawn.
            if (sourceWidth <= 0 || sourceHeight <= 0) return null;

            final int maxSize = 720;
            float scale = 1.0f;
            // Only wider views are scaled, and height keeps the ratio. For example, 1080×2340
            // gives scale 0.6667 and a 720×1560 bitmap.
            if (sourceWidth > maxSize) scale = maxSize * 1.0f / sourceWidth;
            // Math.max keeps each side at least 1 px, which createBitmap requires, even for
            // extreme aspect ratios.
            int bitmapWidth = Math.max(1, (int) (sourceWidth * scale));
            int bitmapHeight = Math.max(1, (int) (sourceHeight * scale));

            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas lets the view draw at its own size while landing in the smaller
            // bitmap.
            canvas.scale(scale, scale);
            decorView.draw(canvas);
        } catch (Throwable e) {
            // Catching Throwable also covers an OutOfMemoryError from createBitmap; any bitmap
            // already made is freed before returning null.
            if (bitmap != null) bitmap.recycle();
            bitmap = null;
        }
        if (bitmap == null) return null;

        byte[] jpegByteData = null;
        final int jpegQuality = 55;
        try {
            ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, byteArrayStream);
            jpegByteData = byteArrayStream.toByteArray();
        } catch (Throwable ignored) {
            bitmap.recycle();
            return null;
        }
        // Recycled only after toByteArray, since the compressed bytes are already copied out.
        bitmap.recycle();
        return jpegByteData;
    }
}
