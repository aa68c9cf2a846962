/*
 * Run-length encodes row data as hexadecimal text for GRF output. GRFDataCompress emits ':' for a
 * row equal to the previous one. Other rows are written as '0'-'9'/'A'-'F' nibble characters, with
 * runs collapsed by GRFWriteData and a ',' once the rest of the row is zero bytes. Each such row
 * ends with CR LF. _getGreyLevel gives the channel-average grey level that ImageFormatConvert
 * compares with 127.
 */
package com.ralvedex.sdk.imageproc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

public class GRFCompress {
    /**
     * Encodes len / rowsize full rows and ignores a trailing partial row. compressdata must be
     * large enough for the output, and the return value is the number of bytes written.
     */
    public int GRFDataCompress(byte[] data, int len, int rowsize, byte[] compressdata) throws IOException, InterruptedException {
        int rowcount = len / rowsize;
        int CompressLen = 0;
        for (int row = 0; row < rowcount; row++) {
            if (row >= 1) {
                int iSameCount = 0;
                // Counts leading equal bytes; only a match of all rowsize bytes counts as a
                // repeat. Row 0 is never compared.
                for (int k = 0; k < rowsize && data[(row * rowsize) + k] == data[((row - 1) * rowsize) + k]; k++) {
                    iSameCount++;
                }
                // the row repeats the previous one: ':'
                if (iSameCount == rowsize) {
                    compressdata[CompressLen] = 58;
                    CompressLen++;
                    continue;
                }
            }
            int rowStartIdx = rowsize * row;
            byte bFirst = (byte) ((data[rowStartIdx] & 255) >> 4);
            // Converts a nibble to ASCII hex: 0-9 add 48 ('0'-'9') and 10-15 add 55 ('A'-'F'). For
            // example, 0xC gives 67, which is 'C'.
            byte bCurrent = (byte) ((bFirst < 0 || bFirst > 9) ? bFirst + 55 : bFirst + 48);
            // Counts further repeats of bCurrent; one is added before writing to turn this into
            // the run length.
            int nCount = 0;
            for (int nIndex = 1; nIndex < rowsize * 2; nIndex++) {
                if (nIndex % 2 == 0) {
                    // At the first nibble of each byte, checks whether this byte and all later
                    // ones in the row are zero.
                    int iFirstNBlank = nIndex / 2;
                    int iNBlankCount = 0;
                    for (int k2 = iFirstNBlank; k2 < rowsize && (data[k2 + rowStartIdx] & 255) == 0; k2++) {
                        iNBlankCount++;
                    }
                    // the rest of the row is blank: ','
                    if (iNBlankCount == rowsize - iFirstNBlank && iNBlankCount > 1) {
                        if (bCurrent != 48) {
                            if (nCount > 0) {
                                nCount++;
                            }
                            CompressLen = GRFWriteData(bCurrent, nCount, compressdata, CompressLen);
                        }
                        compressdata[CompressLen] = 44;
                        CompressLen++;
                        break;
                    }
                }
                byte bNibble = (byte) (nIndex % 2 == 0 ? (data[(nIndex / 2) + rowStartIdx] & 255) >> 4 : data[(nIndex / 2) + rowStartIdx] & 15);
                byte bNext = (byte) ((bNibble < 0 || bNibble > 9) ? bNibble + 55 : bNibble + 48);
                // Extends the run, or flushes it and starts a new one. A single nibble is written
                // bare because nCount stays 0.
                if (bNext == bCurrent) {
                    nCount++;
                } else if (bNext != bCurrent) {
                    if (nCount > 0) {
                        nCount++;
                    }
                    CompressLen = GRFWriteData(bCurrent, nCount, compressdata, CompressLen);
                    nCount = 0;
                }
                // The row's last nibble flushes the pending run. For example, row FF 00 (rowsize
                // 2) yields 'HF' then 'H0', so the line is 'HFH0' plus CR LF.
                if (nIndex == (rowsize * 2) - 1) {
                    // A one-byte row whose two nibbles are equal is written as ',' for 00 and '!'
                    // for 11.
                    if (rowsize == 1 && nCount == 1) {
                        if (bNext == 48) {
                            compressdata[CompressLen] = 44;
                            CompressLen++;
                        } else if (bNext == 49) {
                            compressdata[CompressLen] = 33;
                            CompressLen++;
                        }
                    } else {
                        if (nCount > 0) {
                            nCount++;
                        }
                        CompressLen = GRFWriteData(bNext, nCount, compressdata, CompressLen);
                        nCount = 0;
                    }
                }
                bCurrent = bNext;
            }
            // CR LF ends every row that is not a repeat; a repeated row is only ':' with no line
            // break.
            compressdata[CompressLen] = 13;
            compressdata[CompressLen + 1] = 10;
            CompressLen += 2;
        }
        return CompressLen;
    }

    // Writes the repeat prefix ('z' per 400, 'g'..'y' per 20, 'G'..'Y' for the rest) and the char; returns the next position
    public int GRFWriteData(byte bChar, int nChar, byte[] pDst, int iDstPos) {
        int iPos = iDstPos;
        // For example, nChar 425 gives one 'z' for 400. The remaining 25 gives one 'g' for 20
        // (byte 103) and 'K' for 5 (byte 75), followed by the char. nChar 0 writes only the char.
        int nRepeat_z = nChar / 400;
        int nRemain = nChar % 400;
        int nRepeat_g = nRemain / 20;
        int nRepeat_G = nRemain % 20;
        int i2 = 0;
        while (i2 < nRepeat_z) {
            pDst[iPos] = 122;
            i2++;
            iPos++;
        }
        if (nRepeat_g > 0) {
            pDst[iPos] = (byte) (nRepeat_g + 102);
            iPos++;
        }
        if (nRepeat_G > 0) {
            pDst[iPos] = (byte) (nRepeat_G + 70);
            iPos++;
        }
        pDst[iPos] = bChar;
        return iPos + 1;
    }

    public int ImageFormatConvert(Bitmap pBitmap, byte[] pDataSource) {
        if (pBitmap == null) {
            return -1;
        }
        int nOffset = 0;
        byte[] buff = {};
        int nHeight = pBitmap.getHeight();
        int nWidth = pBitmap.getWidth();
        // Each row is padded to a multiple of 32 pixels. For example, width 100 gives 128 / 8 = 16
        // bytes per row.
        int iImageRowBytes = (((nWidth + 31) / 32) * 32) / 8;
        for (int y = nHeight - 1; y >= 0; y--) {
            int x = 0;
            int iBufferPos = nOffset;
            int iPixelPos = 0;
            while (x < nWidth) {
                int iPixelwork = pBitmap.getPixel(x, y);
                int iPixelwork2 = _getGreyLevel(iPixelwork, 1.0f);
                if (iPixelwork2 > 127) {
                    pDataSource[iBufferPos] = (byte) (pDataSource[iBufferPos] | buff[iPixelPos]);
                }
                iPixelPos++;
                if (iPixelPos >= 8) {
                    iPixelPos = 0;
                    iBufferPos++;
                }
                x++;
            }
            nOffset += iImageRowBytes;
        }
        return 0;
    }

    /**
     * Plain average of R, G and B, scaled by luma and capped at 255. For example, pure red with
     * luma 1.0 gives 85.
     */
    public int _getGreyLevel(int colour, float luma) {
        float fRed = Color.red(colour);
        float fGreen = Color.green(colour);
        float fBlue = Color.blue(colour);
        int nGrey = (int) ((float) ((fRed + fGreen + fBlue) / 3.0d) * luma);
        if (nGrey > 255) {
            return 255;
        }
        return nGrey;
    }
}
