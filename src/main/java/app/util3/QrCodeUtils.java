/*
 * Encodes a string as a square QR code with ZXing and turns the resulting bit matrix into a
 * black-and-white ARGB_8888 Bitmap. Encoding uses error-correction level H, a one-module quiet
 * zone and a character set decoded by CipherUtil. Any exception during encoding or bitmap creation
 * is printed, and the method then returns null, so callers must handle a null bitmap.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.crypto.CipherUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

public final class QrCodeUtils {
    static {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    }

    /**
     * sizePx is the requested width and height. ZXing returns a larger matrix when the code needs
     * more modules than fit, so the bitmap follows the matrix size rather than sizePx.
     */
    public static Bitmap createQrBitmap(int sizePx, String content) {
        try {
            HashMap hints = new HashMap();
            byte[] charsetData;
            charsetData = new byte[]{};
            EncodeHintType characterSet = EncodeHintType.CHARACTER_SET;
            String charset = CipherUtil.decodeXorUtf8(charsetData);
            hints.put(characterSet, charset);
            EncodeHintType errorCorrection = EncodeHintType.ERROR_CORRECTION;
            hints.put(errorCorrection, ErrorCorrectionLevel.H);   // 设置二维码的纠错级别
            EncodeHintType margin = EncodeHintType.MARGIN;
            // The margin counts QR modules, not pixels.
            Integer marginValue = 1;
            hints.put(margin, marginValue);                       // 设置从二维码的边缘到信息的空白边框的宽度

            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;              // 定义二维码的格式
            QRCodeWriter writer = new QRCodeWriter();
            int width = sizePx;
            int height = sizePx;
            BitMatrix bitMatrix = writer.encode(content, barcodeFormat, width, height, hints);         //生成BitMatrix
            int bitMatrixWidth = bitMatrix.getWidth();
            int bitMatrixHeight = bitMatrix.getHeight();
            // Example: a 300x300 matrix needs 90000 ints, and pixel (x, y) is stored at index
            // y*300 + x in row-major order.
            int pixelCount = bitMatrixHeight * bitMatrixWidth;
            int[] colors = new int[pixelCount];

            // 借助双重循环开始将BitMatrix的内容生成一个二维码图像，逐点画出
            for (int y = 0; y < bitMatrixHeight; y++) {
                for (int x = 0; x < bitMatrixWidth; x++) {
                    boolean isBitSet = bitMatrix.get(x, y);
                    if (isBitSet) {
                        int black = Color.BLACK;
                        colors[y * bitMatrixWidth + x] = black;
                    } else {
                        int white = Color.WHITE;
                        colors[y * bitMatrixWidth + x] = white;
                    }
                }
            }
            // At 4 bytes per pixel, a 300x300 bitmap takes 360000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);
            int pixelX = 0;
            int pixelY = 0;
            int pixelWidth = 0 + bitMatrixWidth;
            int pixelHeight = 0 + bitMatrixHeight;
            // Offset 0 and a stride equal to the matrix width match the row-major layout of
            // colors, and the target rectangle covers the whole bitmap.
            bitmap.setPixels(colors, pixelX, bitMatrixWidth, pixelX, pixelY, pixelWidth, pixelHeight);

            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
