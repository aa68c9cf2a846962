package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.crypto.CipherUtil;

import java.util.HashMap;

public final class QrCodeUtils {
    static {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    }

    public static Bitmap createQrBitmap(int sizePx, String content) {
        try {
            HashMap hints = new HashMap();
            byte[] charsetData;
            charsetData = new byte[]{};
            l1.b characterSet = l1.b.CHARACTER_SET;
            String charset = CipherUtil.decodeXorUtf8(charsetData);
            hints.put(characterSet, charset);
            l1.b errorCorrection = l1.b.ERROR_CORRECTION;
            hints.put(errorCorrection, p1.a_2.H);   // 设置二维码的纠错级别
            l1.b margin = l1.b.MARGIN;
            Integer marginValue = 1;
            hints.put(margin, marginValue);                       // 设置从二维码的边缘到信息的空白边框的宽度

            l1.a_2 barcodeFormat = l1.a_2.QR_CODE;              // 定义二维码的格式
            String text = content;
            l1.a_2 format = barcodeFormat;
            o1.a_2 writer = new o1.a_2();
            int width = sizePx;
            int height = sizePx;
            m1.b bitMatrix = writer.a(text, format, width, height, hints);         //生成BitMatrix
            int bitMatrixWidth = bitMatrix.b;
            int bitMatrixHeight = bitMatrix.c;
            int pixelCount = bitMatrixHeight * bitMatrixWidth;
            int[] colors = new int[pixelCount];

            // 借助双重循环开始将BitMatrix的内容生成一个二维码图像，逐点画出
            for (int y = 0; y < bitMatrixHeight; y++) {
                for (int x = 0; x < bitMatrixWidth; x++) {
                    boolean isBitSet = bitMatrix.a(x, y);
                    if (isBitSet) {
                        int black = Color.BLACK;
                        colors[y * bitMatrixWidth + x] = black;
                    } else {
                        int white = Color.WHITE;
                        colors[y * bitMatrixWidth + x] = white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
            int pixelX = 0;
            int pixelY = 0;
            int pixelWidth = 0 + bitMatrixWidth;
            int pixelHeight = 0 + bitMatrixHeight;
            bitmap.setPixels(colors, pixelX, bitMatrixWidth, pixelX, pixelY, pixelWidth, pixelHeight);

            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
