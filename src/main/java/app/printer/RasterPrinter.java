/*
 * Builds a buffer of printer bytes. printBitmap turns an image into a dithered one-bit raster
 * block with a size header, and newLine and printText add raw bytes. Every method appends to the
 * shared bytes vector, which must be assigned before use.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class RasterPrinter {

	public Vector<Byte> bytes;


	public final void append(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			bytes.add(Byte.valueOf(data[i]));
		}
	}


	public final void newLine() {
		append(new byte[] { 0x0A });
	}

	// 打印位图
	public final void printBitmap(Bitmap bmp, int printingPaperWidth) {
		// Width is rounded up to whole bytes, e.g. 380 dots becomes 48 × 8 = 384.
		int contentWidth = ((printingPaperWidth + 7) / 8) * 8;
		if (bmp != null) {
			// 按纸张宽度等比例计算图片高度
			int height = bmp.getHeight() * contentWidth / bmp.getWidth();

			Bitmap grayMap = DitherTables.toGrayscale(bmp);

			int mHeight = grayMap.getHeight();
			int mWidth = grayMap.getWidth();

			Matrix matrix = new Matrix();
			// Scales the gray image to contentWidth and the aspect-kept height, e.g. 200×100 at
			// 384 wide becomes 384×192.
			matrix.postScale((float) contentWidth / (float) mWidth, (float) height / (float) mHeight);
			Bitmap rszBitmap = Bitmap.createBitmap(grayMap, 0, 0, mWidth, mHeight, matrix, true); // 进行大小调整
																											// 基于原始的灰度图，进行缩放
			int mWidth2 = rszBitmap.getWidth();
			int mHeight2 = rszBitmap.getHeight();


			/**
			 * 抖动算法
			 */
			final int dotsPic[];
			dotsPic = new int[mWidth2 * mHeight2];

			final byte dots[] = new byte[(mWidth2 * mHeight2)];
			int k = 0;

			Bitmap rbt = DitherTables.toGrayscale(rszBitmap);

			rbt.getPixels(dotsPic, 0, rszBitmap.getWidth(), 0, 0, rszBitmap.getWidth(), rszBitmap.getHeight());
			mWidth2 = rbt.getWidth();
			mHeight2 = rbt.getHeight();

			k = 0;
			for (int i = 0; i < mHeight2; ++i) {
				for (int j = 0; j < mWidth2; ++j) {
					// Ordered dithering: the pixel's low byte is compared with a 16×16 threshold
					// tile repeated across the image; brighter leaves the dot blank (0), otherwise
					// it prints (1).
					if ((dotsPic[k] & 0xff) > DitherTables.thresholds[j & 15][i & 15]) {
						dots[k] = 0;
					} else {
						dots[k] = 1;
					}
					++k;
				}
			}

			// 行数
			int nHeight = dots.length / contentWidth;
			// 行字节数
			int nWidth = contentWidth / 8;

			/* 打印控制命令 */
			append(new byte[] { 29, 118, 48, 0 });
			// Width in bytes and height in rows, each split into a low byte and then a high byte;
			// 48 bytes wide gives 48, 0.
			append(new byte[] { (byte) (nWidth % 256), (byte) (nWidth / 256), (byte) (nHeight % 256),
					(byte) (nHeight / 256) });
			byte[] finaldata = new byte[dots.length / 8];

			int k2 = 0;
			for (int i = 0; i < finaldata.length; i++) {
				// Packs eight consecutive dots into one byte through per-position tables; rows
				// line up with bytes because contentWidth is a multiple of 8.
				finaldata[i] = (byte) (DitherTables.table0[dots[k2]] + DitherTables.table1[dots[k2 + 1]]
						+ DitherTables.table2[dots[k2 + 2]] + DitherTables.table3[dots[k2 + 3]]
						+ DitherTables.table4[dots[k2 + 4]] + DitherTables.table5[dots[k2 + 5]]
						+ DitherTables.table6[dots[k2 + 6]] + dots[k2 + 7]);
				k2 += 8;
			}

			for (int k3 = 0; k3 < finaldata.length; k3++) {
				bytes.add(Byte.valueOf(finaldata[k3]));
			}

		} else {
			Log.d("BMP", "bmp.  null ");
		}
	}





	/**
	 * Appends the string's encoded bytes; an empty string adds nothing.
	 */
	public final void printText(String context) {
		if (!context.equals("")) {
			byte[] bs = null;
			try {
				bs = context.getBytes("");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}

			for (int i = 0; i < bs.length; i++) {
				bytes.add(Byte.valueOf(bs[i]));
			}
		}
	}


}
