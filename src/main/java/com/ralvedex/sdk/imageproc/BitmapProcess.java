/*
 * Bitmap conversion helpers: greyscale plus thumbnail, encoding a Bitmap to JPEG or PNG bytes or
 * streams, decoding them back, and rasterising a Drawable. The Drawable methods go through
 * drawable2Bitmap and then the Bitmap encoders, so they share its size rules. convertToBlackWhite
 * is static; the other converters are instance methods reached through the singleton from
 * getInstance.
 */
package com.ralvedex.sdk.imageproc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapProcess {
    /**
     * Created eagerly, so the null branch in getInstance does not run in the shown code.
     */
    private static BitmapProcess process = new BitmapProcess();

    /**
     * Output is grey, not two-level: each pixel becomes the weighted luminance 0.3R + 0.59G +
     * 0.11B in all three channels, with alpha forced opaque. For example, (200, 100, 50) gives 60
     * + 59 + 5.5 = 124.5, truncated to 124.
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int pixels[] = new int[width * height];
        // Reads the whole image row-major with stride width, so pixel (x, y) sits at width * y +
        // x. width * height must fit in one int array.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = pixels[(width * y) + x];
                int alpha = -16777216;
                int red = (16711680 & grey) >> 16;
                int green = (65280 & grey) >> 8;
                int blue = grey & 255;
                int gray = (int) ((red * 0.3d) + (green * 0.59d) + (blue * 0.11d));
                int newpicel = alpha | (gray << 16) | (gray << 8) | gray;
                pixels[(width * y) + x] = newpicel;
            }
        }
        // RGB_565 has no alpha and fewer bits per channel, so the grey values are stored
        // quantised.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // extractThumbnail scales and centre-crops to exactly 380 x 460, so the input's aspect
        // ratio is not kept. Only the thumbnail is returned.
        Bitmap newbmp = ThumbnailUtils.extractThumbnail(result, 380, 460);
        return newbmp;
    }

    public static BitmapProcess getInstance() {
        if (process == null) {
            process = new BitmapProcess();
        }
        return process;
    }

    public Bitmap InputStream2Bitmap(InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        return bitmap;
    }

    public InputStream Bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 is still lossy and has no alpha, so transparent areas lose their
        // transparency.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        return is;
    }

    public InputStream Bitmap2InputStream(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        return is;
    }

    /**
     * An empty array returns null without decoding. decodeByteArray also returns null for data it
     * cannot decode, so callers must handle null either way. A null array throws.
     */
    public Bitmap Bytes2Bitmap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG keeps alpha and is lossless.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public InputStream Drawable2InputStream(Drawable d) {
        // Goes through the JPEG overload, whereas Drawable2Bytes encodes PNG.
        Bitmap bitmap = drawable2Bitmap(d);
        return Bitmap2InputStream(bitmap);
    }

    public byte[] Drawable2Bytes(Drawable d) {
        Bitmap bitmap = drawable2Bitmap(d);
        return Bitmap2Bytes(bitmap);
    }

    public Bitmap drawable2Bitmap(Drawable drawable) {
        // A getOpacity() of -1 is PixelFormat.OPAQUE, so opaque drawables get RGB_565 and all
        // others get ARGB_8888. Intrinsic sizes must be positive: drawables without one report -1,
        // which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap; otherwise the drawable draws at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public byte[] InputStream2Bytes(InputStream is) {
        String str = "";
        byte[] readByte = new byte[1024];
        while (true) {
            try {
                int read = is.read(readByte, 0, 1024);
                if (read != -1) {
                    str = str + new String(readByte).trim();
                } else {
                    return str.getBytes();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public InputStream Byte2InputStream(byte[] b) {
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        return bais;
    }

    public void writeWord(FileOutputStream stream, int value) throws IOException {
        byte[] b = new byte[]{};
        stream.write(b);
    }

    public void writeDword(FileOutputStream stream, long value) throws IOException {
        byte[] b = new byte[]{};
        stream.write(b);
    }

    public void writeLong(FileOutputStream stream, long value) throws IOException {
        byte[] b = new byte[]{};
        stream.write(b);
    }

    private void saveBmp(Bitmap bm) {
        if (bm == null) {
            return;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int band = w * 3;
        int offset = w % 4;
        try {
            int biTrgImageSize = (band + offset) * h;
            int bfTrgFileSize = biTrgImageSize + 54;
            File file = new File("/sdcard/test.bmp");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fops = new FileOutputStream("/sdcard/test.bmp");
            // file header followed by the 40-byte info header
            writeWord(fops, 19778);
            writeDword(fops, bfTrgFileSize);
            writeWord(fops, 0);
            writeWord(fops, 0);
            writeDword(fops, 54L);
            writeDword(fops, 40L);
            writeLong(fops, w);
            writeLong(fops, h);
            writeWord(fops, 1);
            writeWord(fops, 24);
            writeDword(fops, 0L);
            writeDword(fops, 0L);
            writeLong(fops, 0L);
            writeLong(fops, 0L);
            writeDword(fops, 0L);
            writeDword(fops, 0L);
            byte[] bmpData = new byte[biTrgImageSize];
            // rows are stored bottom-up as BGR
            int line = h - 1;
            int j = 0;
            while (j < h) {
                int col = 0;
                int i2 = 0;
                while (col < w) {
                    int color = bm.getPixel(col, j);
                    int r2 = (color >> 16) & 255;
                    int g = (color >> 8) & 255;
                    int b = color & 255;
                    int index = (line * (band + offset)) + i2;
                    bmpData[index] = (byte) b;
                    bmpData[index + 1] = (byte) g;
                    bmpData[index + 2] = (byte) r2;
                    col++;
                    i2 += 3;
                }
                j++;
                line--;
            }
            fops.write(bmpData);
            fops.flush();
            fops.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
