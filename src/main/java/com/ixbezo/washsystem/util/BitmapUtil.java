/*
 * Converts, scales, compresses and saves Android bitmaps, and also builds barcodes. Every encoder
 * in the class writes through compressFormat, so byte arrays, Base64 strings and files all hold
 * JPEG data at the quality passed in. getSmallBitmap decodes the bounds first and then samples
 * down via calculateInSampleSize. The write helpers chain getBitmapFromLocal,
 * getOutStreamFromBitmap and writeImage2File, and return false instead of throwing on most I/O
 * failures.
 */
package com.ixbezo.washsystem.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.devilsen.czxing.code.BarcodeWriter;

/**
 * Bitmap工具类
 */
public class BitmapUtil {

    /**
     * JPEG cannot hold transparency, so alpha is lost in every encode; writeImage2File names files
     * .jpg regardless of this value.
     */
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Bitmap 转换成 byte[]
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // bitmap must be non-null; the output is JPEG at quality 100.
        bitmap.compress(compressFormat, 100, os);
        return os.toByteArray();
    }

    /**
     * Bitmap 转换成 Drawable
     */
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * Bitmap对象转化为String对象
     */
    public static String bitmapToString(Bitmap bitmap) {
        // Base64.DEFAULT wraps its output with line breaks, so decoders must accept newlines.
        return Base64.encodeToString(bitmapToByte(bitmap), Base64.DEFAULT);
    }

    /**
     * byte[] 转换成 Bitmap
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 计算inSampleSize值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 2000x1000 source with a 500x500 target gives heightRatio 4 and widthRatio 2,
        // so 2 is chosen and the sampled image is 1000x500. A source already within the target
        // keeps 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 质量压缩方法
     */
    public static Bitmap compressBitmap(Bitmap image) {
        System.out.println("bitmap==" + image.getByteCount());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Re-encodes at quality 60 and decodes back, so the result keeps the same width and height
        // and only gains JPEG artifacts; the println lines report sizes to standard output.
        image.compress(compressFormat, 60, baos);

        System.out.println("bos=====" + baos.size());

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        System.out.println("bis=====" + isBm.available());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm);
        return bitmap;
    }

    /**
     * 创建条形码
     *
     * @param content      条形码内容
     * @param width        生成的bitmap宽
     */
    public static Bitmap createBarcode(String content, int width) {
        BarcodeWriter writer = new BarcodeWriter();
        // Delegates to the czxing BarcodeWriter, drawing in black at the given width.
        return writer.write(content, width, Color.BLACK);
    }

    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycler) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 设置想要的大小
        int newWidth = 120;
        int newHeight = 120;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        // With needRecycler set, the source bitmap is unusable after return unless it is itself returned.
        if (needRecycler && newBitMap != bitMap) bitMap.recycle();
        return newBitMap;
    }

    /**
     * Drawable 转换成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Only a BitmapDrawable works here; any other Drawable type throws ClassCastException at
        // this cast.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
    }

    /**
     * 通过文件路径获取 Bitmap
     */
    public static Bitmap getBitmapFromLocal(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * ByteArrayOutputStream 转换成 Bitmap
     */
    public static Bitmap getBitmapFromOutStream(ByteArrayOutputStream bos) {
        // Closing a ByteArrayInputStream has no effect, so decodeStream still reads every byte
        // afterwards.
        ByteArrayInputStream bs = new ByteArrayInputStream(bos.toByteArray());
        try {
            bs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap image = BitmapFactory.decodeStream(bs);
        return image;
    }

    /**
     * Bitmap 转换成 ByteArrayOutputStream
     */
    public static ByteArrayOutputStream getOutStreamFromBitmap(Bitmap bitmap) {
        return getOutStreamFromBitmap(bitmap, 100);
    }

    /**
     * 图片按比例大小压缩方法
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 第一次解析时，将inJustDecodeBounds设置为true，来获取图片大小
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // BitmapFactory may round inSampleSize down to a power of two, so a ratio of 3 can decode
        // at half size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * 压缩图片存储到文件
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        } else {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Always writes JPEG at quality 100, whatever the file's extension; an existing
                // file is overwritten.
                bitmap.compress(compressFormat, 100, fileOutputStream);
                fileOutputStream.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
    }

    /**
     * 图片缩放
     */
    public static Bitmap scaleImage(Bitmap org, float scaleWidth, float scaleHeight) {
        if (org == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(org, 0, 0, org.getWidth(), org.getHeight(), matrix, true);
    }

    /**
     * 按比例缩放,如0.8
     */
    public static Bitmap scaleImageByRatio(Bitmap org, float ratio) {
        if (org == null) {
            return null;
        }
        int imgWidth = org.getWidth();
        int imgHeight = org.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(org, 0, 0, imgWidth, imgHeight, matrix, true);
    }

    /**
     * 图片缩放到目标尺寸
     */
    public static Bitmap scaleImageTo(Bitmap org, int newWidth, int newHeight) {
        // org must be non-null, because its width is read before scaleImage reaches its null
        // check. Example: 400x200 to 200x200 gives factors 0.5 and 1.0.
        return scaleImage(org, (float) newWidth / org.getWidth(), (float) newHeight / org.getHeight());
    }

    /**
     * 转换图片成圆形，宽高均取图片高度
     */
    public static Bitmap toRoundCorner(Bitmap bitmap) {
        // The output is a square whose side is the source height, and rect then takes the source's
        // top-left block of that size, so a 300x200 image becomes a 200x200 circle cut from its
        // left 200 columns.
        int height = bitmap.getHeight();
        int width = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        int x = width / 2;
        int y = height / 2;
        // The filled circle acts as a mask: with SRC_IN the bitmap is kept only where the circle
        // was drawn, and the transparent clear above leaves the corners empty.
        canvas.drawCircle(x, y, x, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 压缩图片并写入文件
     */
    public static boolean writeCompressImage2File(String srcBitmapLocalPath, String destDirPath, int newSize) {
        if (TextUtils.isEmpty(srcBitmapLocalPath)) {
            return false;
        }
        // The file name is the text between the last slash and the last dot, so
        // /sdcard/pic/photo.png yields photo and is saved as photo.jpg; a path with no dot after
        // its last slash makes substring throw.
        int start = srcBitmapLocalPath.lastIndexOf("/") + 1;
        int end = srcBitmapLocalPath.lastIndexOf(".");
        String name = srcBitmapLocalPath.substring(start, end);
        // newSize is passed on as the JPEG quality, 0 to 100.
        return writeImage2File(getOutStreamFromBitmap(getBitmapFromLocal(srcBitmapLocalPath), newSize), destDirPath, name);
    }

    /**
     * 图片写入文件
     */
    public static boolean writeImage2File(Bitmap bmp, String destDirPath, String bmpName) {
        return writeImage2File(getOutStreamFromBitmap(bmp), destDirPath, bmpName);
    }

    /**
     * 转换输出流
     */
    public static ByteArrayOutputStream getOutStreamFromBitmap(Bitmap bm, int newSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // newSize is the JPEG quality passed to compress. Closing a ByteArrayOutputStream has no
        // effect, so the returned stream's bytes stay readable.
        bm.compress(compressFormat, newSize, baos);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos;
    }

    /**
     * 将输出流写入文件
     */
    public static boolean writeImage2File(ByteArrayOutputStream baosOS, String destDirPath, String bmpName) {
        if (TextUtils.isEmpty(destDirPath)) {
            return false;
        }
        File imgFilesDir = new File(destDirPath);
        // If the directory cannot be created, opening the file below throws and the method returns
        // false.
        if (!imgFilesDir.exists()) {
            imgFilesDir.mkdirs();
        }
        try {
            if (TextUtils.isEmpty(bmpName)) {
                // An empty name falls back to the current epoch milliseconds as the file name.
                bmpName = System.currentTimeMillis() + "";
            }
            File bmpFile = new File(imgFilesDir, bmpName + ".jpg");
            FileOutputStream fos = new FileOutputStream(bmpFile);
            try {
                fos.write(baosOS.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过文件路径读取图片并进行质量压缩
     */
    public static Bitmap compressBitmap(String path) {
        // path must decode to an image, since compressBitmap calls methods on the bitmap directly.
        return compressBitmap(getBitmapFromLocal(path));
    }

    /**
     * 压缩图片存储到指定路径
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path));
    }

}
