/*
 * Turns label drawing, printer setup, print control, status queries, file downloads and
 * stored-format calls into text command lines written to a DeviceConnect, and parses the printer's
 * replies to query commands. One outer instance holds the connection, the column layout (column
 * count, gap, single label width) and a status record, and its six inner implementation classes
 * share them. setColumn and then setLabelSize must run before drawing calls, because the
 * per-column loops shift each copy right by gap plus label width. Text layout wraps by an
 * estimated cell width from font types 1 to 16 and sends each batch as one GB18030 write. Status
 * predicates refresh the shared status record before reading one flag from it.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import app.dialog.ActionHandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.session.c_2;
import android.util.Log;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.Area;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.PaperMode;
import com.ralvedex.sdk.barcode.enumeration.PrintMethod;
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.barcode.enumeration.SensorMode;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The constructor is private, so instances come only from builder. The implementation classes are
 * inner, non-static classes, so each is created from an outer instance, for example
 * builder(conn).new LabelEditBPLC(). Objects created from the same outer instance share its
 * connection, column layout and status record.
 */
class CommondMethedBPLC {
	/**
	 * Every command and query of all inner classes goes through this connection. The constructor
	 * sets it once and nothing replaces it, so a null passed to builder surfaces only at the first
	 * write.
	 */
	private DeviceConnect mConnect = null;
	/**
	 * 分辨率(每英寸像素点数)
	 */
	private int mDPI = 203;
	/**
	 * 默认单位像素点数(dot)
	 */
	private PrnUnit mUnit = PrnUnit.Dot;
	/**
	 * 列数
	 */
	private int mColumn = 1;
	/**
	 * 列间隔
	 */
	private int mGap = 0;
	/**
	 * Width of one label column in dots, set by setLabelSize. The drawing loops add mGap +
	 * mLabelWidth to x for each column after the first, so before setLabelSize runs it is 0 and
	 * extra columns are shifted by the gap alone.
	 */
	private int mLabelWidth;
	/**
	 * Status record that getPrinterStatus overwrites field by field. Each is... predicate
	 * refreshes it first and then reads one flag.
	 */
	private BarPrintQuery pHSPara = new BarPrintQuery();

	private CommondMethedBPLC(DeviceConnect connect) {
		mConnect = connect;
	}

	public static CommondMethedBPLC builder(DeviceConnect connect) {
		return new CommondMethedBPLC(connect);
	}

	/**
	 * Sends the query string and a CRLF, reads a reply up to CRLF into a 1024-byte buffer, and
	 * parses four of its bytes as a hexadecimal number. A count of zero or less throws
	 * IllegalArgumentException. With more than six bytes read, the four bytes start six before the
	 * count, so a count of 10 takes buffer[4..7]. Four bytes reading "00CB" parse to 203, and
	 * non-hex bytes make Integer.valueOf throw NumberFormatException.
	 */
	public int getEEPValue(String strEx1) throws IOException, InterruptedException{
		mConnect.write(strEx1);
		mConnect.write("\r\n");
		byte[] buffer=new byte[1024];
		int iCount=-1;
		iCount=mConnect.readDataToString(buffer, "\r\n");
		if(iCount<=0){
			throw new IllegalArgumentException();
		}
		byte[] value=new byte[4];
		if(iCount>6){
			System.arraycopy(buffer, iCount-6, value, 0, 4);
		}else{
			System.arraycopy(buffer, 0, value, 0, 4);
		}
		String str=new String(value);
		return Integer.valueOf(str, 16);
	}

	/**
	 * Builds the drawing commands. Most positioned methods repeat their command once per column
	 * set by setColumn, moving x right by mGap + mLabelWidth each time.
	 */
	public class LabelEditBPLC implements ILabelEdit {
		/**
		 * Wraps strData into TEXT lines at nXPos. A line breaks when the summed cell widths pass
		 * nPrintableWidth, and y then advances by the line height plus wstep, with nFontHeight
		 * capping the block height. All commands are collected first and sent as one GB18030
		 * write. Write failures are printed, not rethrown, and the output is not repeated per
		 * column.
		 */
		@Override
		public void textMulti(int nXPos, int nYPos, String strData,
				int nPrintableWidth, int nFontHeight, int nFontWidth,
				boolean bold, boolean bUnicode, int wstep)
				throws IllegalArgumentException, IOException, InterruptedException {
			StringBuffer sBuilder = new StringBuffer();

			// bUnicode switches on SET-TEXT-REVERSE. Reverse and bold are both switched off at the
			// end in every case, so the next command does not inherit them.
			if (bUnicode) {
				sBuilder.append(new String("SET-TEXT-REVERSE 1\r\n"));
			}

			if (bold) {
				sBuilder.append(new String("SETBOLD  1\r\n"));
			}

			// font number, magnification, line height and cell width of the font type
			int SizData = 55;
			int Xmul = 0;
			int FonData = 16;
			int nCharWidth = 16;
			// Values outside 1 to 16 keep the defaults above. Type 8 keeps the 16-dot line height
			// but uses a 32-dot cell.
			if (nFontWidth == 1) {
				SizData = 9;
				FonData = 20;
				nCharWidth = 20;
			} else if (nFontWidth == 2) {
				SizData = 8;
				FonData = 24;
				nCharWidth = 24;
			} else if (nFontWidth == 3) {
				Xmul = 3;
				FonData = 32;
				nCharWidth = 32;
			} else if (nFontWidth == 4) {
				SizData = 8;
				Xmul = 3;
				FonData = 48;
				nCharWidth = 48;
			} else if (nFontWidth == 5) {
				Xmul = 6;
				FonData = 64;
				nCharWidth = 64;
			} else if (nFontWidth == 6) {
				SizData = 8;
				Xmul = 6;
				FonData = 72;
				nCharWidth = 72;
			} else if (nFontWidth == 7) {
				SizData = 8;
				Xmul = 8;
				FonData = 96;
				nCharWidth = 96;
			} else if (nFontWidth == 8) {
				Xmul = 1;
				nCharWidth = 32;
			} else if (nFontWidth == 9) {
				SizData = 8;
				Xmul = 2;
				FonData = 24;
				nCharWidth = 48;
			} else if (nFontWidth == 10) {
				Xmul = 4;
				FonData = 32;
				nCharWidth = 64;
			} else if (nFontWidth == 11) {
				SizData = 8;
				Xmul = 5;
				FonData = 48;
				nCharWidth = 72;
			} else if (nFontWidth == 12) {
				Xmul = 2;
				FonData = 32;
				nCharWidth = 16;
			} else if (nFontWidth == 13) {
				SizData = 8;
				Xmul = 1;
				FonData = 48;
				nCharWidth = 24;
			} else if (nFontWidth == 14) {
				Xmul = 5;
				FonData = 64;
				nCharWidth = 32;
			} else if (nFontWidth == 15) {
				SizData = 8;
				Xmul = 4;
				FonData = 72;
				nCharWidth = 48;
			} else if (nFontWidth == 16) {
				SizData = 8;
				Xmul = 7;
				FonData = 96;
				nCharWidth = 72;
			}

			char[] cData = strData.toCharArray();
			int cursorY = nYPos;
			String TStr = "";
			int cursorX = 0;
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				// non-ASCII characters take a full cell, ASCII ones half a cell
				int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
				cursorX += nStep;
				// With a 24-dot cell (type 2), ASCII steps are 12 dots. With nPrintableWidth 100,
				// eight characters reach 96 and the ninth makes 108, so the first eight are
				// emitted and the ninth starts the next line.
				if (cursorX > nPrintableWidth) {
					// If one line of this font is taller than nFontHeight, nothing is printed.
					if (FonData > nFontHeight) {
						break;
					}
					sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, nXPos, cursorY, TStr));
					cursorY = FonData + wstep + cursorY;
					// The loop stops once the next line's top lies more than nFontHeight below
					// nYPos, and the pending character is dropped.
					if (cursorY - nYPos > nFontHeight) {
						break;
					}
					TStr = String.valueOf(c);
					cursorX = nStep;
				} else {
					TStr = TStr + c;
				}
			}

			// The leftover partial line is emitted only while its offset stays below the cap. An
			// empty strData sends only the style toggles.
			if (!TStr.equals("") && cursorY - nYPos < nFontHeight && FonData < nFontHeight) {
				sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, nXPos, cursorY, TStr));
			}

			String str = sBuilder.append(new String("SETBOLD  0\r\n")).append(new String("SET-TEXT-REVERSE 0\r\n"))
					.toString();
			try {
				mConnect.write(str.getBytes("GB18030"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Places a 1D barcode at Left, Middle or Right of an area; the area width is first made
		 * relative to nXPos. Only Code128 gets a width estimate. For other types nCodeWidth stays
		 * 0, so Middle and Right align as if the symbol had no width. Empty data throws
		 * IllegalArgumentException.
		 */
		@Override
		public void setBarcode1DArea(int nXPos, int nYPos, int nAreaWidth,
				int nAreaHeight, Area area, BarCodeType type,
				Rotation rotation, String strData, int nBarCodeWidth,
				HRIPosition hrAlignment, int nNarrowWidth, int nBarCodeHeight)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException{
			nAreaWidth = nAreaWidth - nXPos;
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			char[] cData = strData.toCharArray();
			String sType = null;
			int nCodeWidth = 0;
			switch (type) {
			// Code39 and Code93 send the same type token.
			case Code39:
				sType = new String("93");
				break;
			case Code93:
				sType = new String("93");
				break;
			case Code128:
				sType = new String("128");
				// Counts digit and non-digit characters. When a non-digit follows a run of digits,
				// total is recomputed from that run and the digit counter is cleared.
				int numSize = 0;
				int chSize = 0;
				int total = 0;
				for (int i = 0; i < cData.length; i++) {
					if (cData[i] > 47 && cData[i] < 58) {
						numSize++;
					} else {
						chSize++;
						if (numSize > 0) {
							total = cData.length - (numSize / 2 - 1);
							numSize = 0;
						}
					}
				}

				// Example for "ABC": there are no digits, so the counts add up to the length and
				// total = 3 - (0 - 1) = 4. Adding 3 gives 7, and with nNarrowWidth 2 the width is
				// (7 * 11 + 2) * 3 = 237.
				if ((numSize + chSize) == cData.length) {
					total = cData.length - (numSize / 2 - 1);
				}
				total += 3;
				// (11*bar + 2 ) * narrow字宽
				nCodeWidth = (total * 11 + 2) * (nNarrowWidth + 1);
				break;
			case UPCA:
				sType = new String("UPCA");
				break;
			case UPCE:
				sType = new String("UPCE");
				break;
			case CodeEAN8:
				sType = new String("EAN8");
				break;
			case CodeEAN13:
				sType = new String("EAN13");
				break;
			case ITF25:
				sType = new String("I2OF5C");
				break;
			case CODABAR:
				sType = new String("CODABAR");
				break;
			default:
				break;
			}
			int xOffset = 0;
			int yOffset = 0;
			switch (area) {
			// Left keeps a 5-dot inset on both axes. Right uses xOffset = nAreaWidth - nCodeWidth
			// - 5 from the relative width. Middle derives x through ActionHandler.scaleIndex.
			case Left:
				xOffset = nXPos + 5;
				yOffset = nYPos + 5;
				break;
			case Middle:
				xOffset = ActionHandler.scaleIndex(nAreaWidth, nCodeWidth, 2, nXPos);
				yOffset = nYPos + 5;
				break;
			case Right:
				xOffset = nAreaWidth - nCodeWidth - 5;
				yOffset = nYPos + 5;
				break;
			default:
				break;
			}
			// Example: nBarCodeHeight 5 and nNarrowWidth 2 give 25, which maps to 25 / 5 - 3 = 2.
			// The values 15, 20, 25, 30 and 35 map to 0 to 4. Other values from 21 to 29 pass
			// through unchanged, and anything else becomes 0. An nNarrowWidth of 0 throws
			// ArithmeticException.
			int height = nBarCodeHeight * 10 / nNarrowWidth;
			if (height == 15 || height == 20 || height == 25 || height == 30
					|| height == 35) {
				height = height / 5 - 3;
			}
			else if (height >= 20 && height <= 30) {
			} else {
				height = 0;

			}

			// Sends one command per column, with the HRI setting resent before each barcode. An
			// HRI position other than None or AlignCenter throws BarFunctionNoSupportException on
			// the first column, before any barcode is written.
			for(int i = 0;i<mColumn;i++) {
				if(i>0){
					xOffset=mGap+mLabelWidth+xOffset;
				}
				if (hrAlignment == HRIPosition.None) {
					c_2.h("BT OFF\r\n", mConnect);
				} else if (hrAlignment == HRIPosition.AlignCenter) {
					c_2.h("BT 7 0 5\r\n", mConnect);
				}else{
					throw new BarFunctionNoSupportException("No Support");
				}
				// The computed value follows nNarrowWidth, and nBarCodeWidth follows the computed
				// value. The data and the CRLF go out as separate writes.
				if (rotation == Rotation.Rotation0)
					mConnect.write(String.format("BARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, height, nBarCodeWidth, xOffset, yOffset));
				else if (rotation == Rotation.Rotation90)
					mConnect.write(String.format("VBARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, height, nBarCodeWidth, xOffset, yOffset));
				mConnect.write(strData);
				mConnect.write(new String("\r\n"));
			}			
		}

		/**
		 * Prints strData as one unwrapped TEXT line placed in the area, with width and height made
		 * relative to nXPos and nYPos. bold and bReverse take effect only when equal to 1. Output
		 * is a single GB18030 write, is not repeated per column, and write errors are only
		 * printed.
		 */
		@Override
		public void setTextArea(int nXPos, int nYPos, int nAreaWidth,
				int nAreaHeight, Area area, int fontType, String strData,
				int bold, int bReverse) throws IllegalArgumentException, IOException,
				InterruptedException{
			nAreaWidth = nAreaWidth - nXPos;
			nAreaHeight = nAreaHeight - nYPos;
			StringBuffer sBuilder = new StringBuffer();

			if (bReverse == 1) {
				sBuilder.append(new String("SET-TEXT-REVERSE 1\r\n"));
			}

			if (bold == 1) {
				sBuilder.append(new String("SETBOLD  1\r\n"));
			}

			// font number, magnification, line height and cell width of the font type
			int SizData = 55;
			int Xmul = 0;
			int FonData = 16;
			int nCharWidth = 16;
			if (fontType == 1) {
				SizData = 9;
				FonData = 20;
				nCharWidth = 20;
			} else if (fontType == 2) {
				SizData = 8;
				FonData = 24;
				nCharWidth = 24;
			} else if (fontType == 3) {
				Xmul = 3;
				FonData = 32;
				nCharWidth = 32;
			} else if (fontType == 4) {
				SizData = 8;
				Xmul = 3;
				FonData = 48;
				nCharWidth = 48;
			} else if (fontType == 5) {
				Xmul = 6;
				FonData = 64;
				nCharWidth = 64;
			} else if (fontType == 6) {
				SizData = 8;
				Xmul = 6;
				FonData = 72;
				nCharWidth = 72;
			} else if (fontType == 7) {
				SizData = 8;
				Xmul = 8;
				FonData = 96;
				nCharWidth = 96;
			} else if (fontType == 8) {
				Xmul = 1;
				nCharWidth = 32;
			} else if (fontType == 9) {
				SizData = 8;
				Xmul = 2;
				FonData = 24;
				nCharWidth = 48;
			} else if (fontType == 10) {
				Xmul = 4;
				FonData = 32;
				nCharWidth = 64;
			} else if (fontType == 11) {
				SizData = 8;
				Xmul = 5;
				FonData = 48;
				nCharWidth = 72;
			} else if (fontType == 12) {
				Xmul = 2;
				FonData = 32;
				nCharWidth = 16;
			} else if (fontType == 13) {
				SizData = 8;
				Xmul = 1;
				FonData = 48;
				nCharWidth = 24;
			} else if (fontType == 14) {
				Xmul = 5;
				FonData = 64;
				nCharWidth = 32;
			} else if (fontType == 15) {
				SizData = 8;
				Xmul = 4;
				FonData = 72;
				nCharWidth = 48;
			} else if (fontType == 16) {
				SizData = 8;
				Xmul = 7;
				FonData = 96;
				nCharWidth = 72;
			}

			// Measures the line: ASCII adds half a cell and other characters a full cell. For
			// example, "AB" plus one CJK character with a 24-dot cell gives 12 + 12 + 24 = 48.
			char[] cData = strData.toCharArray();
			int rowSize = 0;
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				if ((char) (byte) c != c) {
					rowSize += nCharWidth;
				} else {
					rowSize += nCharWidth / 2;
				}
			}

			int xOffset;
			int yOffset;
			switch (area) {
			// Left and Right use a 2-dot horizontal and a 3-dot vertical inset. Middle derives
			// both offsets through ActionHandler.scaleIndex from the free space and the measured
			// size. Any other Area places the text at 0,0.
			case Left:
				xOffset = nXPos + 2;
				yOffset = nYPos + 3;
				break;
			case Middle:
				xOffset = ActionHandler.scaleIndex(nAreaWidth, rowSize, 2, nXPos);
				yOffset = ActionHandler.scaleIndex(nAreaHeight, FonData, 2, nYPos);
				break;
			case Right:
				xOffset = nAreaWidth - rowSize - 2 + nXPos;
				yOffset = nYPos + 3;
				break;
			default:
				xOffset = 0;
				yOffset = 0;
				break;
			}

			// A blank CRLF line follows the style resets.
			String str = sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, yOffset, strData))
					.append(new String("SETBOLD  0\r\n")).append(new String("SET-TEXT-REVERSE 0\r\n"))
					.append(new String("\r\n")).toString();
			try {
				mConnect.write(str.getBytes("GB18030"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Wraps text inside a box and aligns it in two passes over the characters. The first pass
		 * measures the last line's width and the block height; the second emits TEXT lines and
		 * recomputes x at each wrap. With ql false the text starts at nYPos + 3. With ql true the
		 * vertical offset is derived from the block height through scaleIndex.
		 */
		@Override
		public void printTextAreaAlign(int nXPos, int nYPos, int nAreaWidth,
				int nAreaHeight, Area area, String strData, int nFontHeight,
				int nFontWidth, int fontType, boolean bold, boolean bUnicode,
				int wstep, boolean ql)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			// nFontHeight limits the line width, nFontWidth the height of the text
			nAreaWidth = nAreaWidth - nXPos;
			nAreaHeight=nAreaHeight-nYPos;
			StringBuffer sBuilder = new StringBuffer();

			if (bUnicode) {
				sBuilder.append(new String("SET-TEXT-REVERSE 1\r\n"));
			}

			if (bold) {
				sBuilder.append(new String("SETBOLD  1\r\n"));
			}

			// font number, magnification, line height and cell width of the font type
			int SizData = 55;
			int Xmul = 0;
			int FonData = 16;
			int nCharWidth = 16;
			if (fontType == 1) {
				SizData = 9;
				FonData = 20;
				nCharWidth = 20;
			} else if (fontType == 2) {
				SizData = 8;
				FonData = 24;
				nCharWidth = 24;
			} else if (fontType == 3) {
				Xmul = 3;
				FonData = 32;
				nCharWidth = 32;
			} else if (fontType == 4) {
				SizData = 8;
				Xmul = 3;
				FonData = 48;
				nCharWidth = 48;
			} else if (fontType == 5) {
				Xmul = 6;
				FonData = 64;
				nCharWidth = 64;
			} else if (fontType == 6) {
				SizData = 8;
				Xmul = 6;
				FonData = 72;
				nCharWidth = 72;
			} else if (fontType == 7) {
				SizData = 8;
				Xmul = 8;
				FonData = 96;
				nCharWidth = 96;
			} else if (fontType == 8) {
				Xmul = 1;
				nCharWidth = 32;
			} else if (fontType == 9) {
				SizData = 8;
				Xmul = 2;
				FonData = 24;
				nCharWidth = 48;
			} else if (fontType == 10) {
				Xmul = 4;
				FonData = 32;
				nCharWidth = 64;
			} else if (fontType == 11) {
				SizData = 8;
				Xmul = 5;
				FonData = 48;
				nCharWidth = 72;
			} else if (fontType == 12) {
				Xmul = 2;
				FonData = 32;
				nCharWidth = 16;
			} else if (fontType == 13) {
				SizData = 8;
				Xmul = 1;
				FonData = 48;
				nCharWidth = 24;
			} else if (fontType == 14) {
				Xmul = 5;
				FonData = 64;
				nCharWidth = 32;
			} else if (fontType == 15) {
				SizData = 8;
				Xmul = 4;
				FonData = 72;
				nCharWidth = 48;
			} else if (fontType == 16) {
				SizData = 8;
				Xmul = 7;
				FonData = 96;
				nCharWidth = 72;
			}

			// measure the last line width and the height of the wrapped text
			char[] cData = strData.toCharArray();
			String strLine = "";
			int nLineWidth = 0;
			int nTextHeight = 0;
			// This first pass only measures and appends nothing.
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
				nLineWidth += nStep;
				if (nLineWidth <= nFontHeight) {
					strLine = strLine + c;
					continue;
				}
				if (FonData > nFontWidth) {
					break;
				}
				int nLineStep = FonData + wstep;
				nTextHeight += nLineStep;
				// If the line overflows the cap both with and without its spacing, its height is
				// taken back out. If only the spacing overflows, the spacing is removed. Either
				// way measurement stops.
				if (nTextHeight > nFontWidth && nTextHeight - wstep > nFontWidth) {
					nTextHeight -= nLineStep;
					break;
				}
				if (nTextHeight > nFontWidth && nTextHeight - wstep < nFontWidth) {
					nTextHeight -= wstep;
					break;
				}
				strLine = String.valueOf(c);
				nLineWidth = nStep;
			}

			// A leftover partial line adds one line height. For example, two wraps with FonData 24
			// and wstep 4 give 56, plus 24 for the remainder makes 80.
			int nBlockHeight = !strLine.equals("") && nLineWidth < nFontHeight ? nTextHeight + FonData : nTextHeight;

			int xOffset;
			int yOffset;
			// These offsets serve the first line; the second pass overwrites x, and y for the
			// first wrap, each time it emits a line.
			if(!ql&&area==Area.Left){
				xOffset=nXPos+2;
				yOffset=nYPos+3;
			}
			else if(!ql&&area==Area.Middle){
				xOffset = ActionHandler.scaleIndex(nAreaWidth, nLineWidth, 2, nXPos);
				yOffset=nYPos+3;
			}
			else if(!ql&&area==Area.Right){
				xOffset=nAreaWidth - nLineWidth - 2 + nXPos;
				yOffset=nYPos+3;
			}
			else if(ql&&area==Area.Left){
				xOffset=nXPos+2;
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
			}
			else if(ql&&area==Area.Middle){
				xOffset = ActionHandler.scaleIndex(nAreaWidth, nLineWidth, 2, nXPos);
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
			}
			else if(ql&&area==Area.Right){
				xOffset=nAreaWidth - nLineWidth - 2 + nXPos;
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
			}
			else {
				xOffset=0;
				yOffset=0;
			}

			String TStr = "";
			int tempY = yOffset;
			int cursorX = 0;
			int nextY = 0;
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
				cursorX += nStep;
				if (cursorX <= nFontHeight) {
					TStr = TStr + c;
					continue;
				}
				if (FonData > nFontWidth) {
					break;
				}
				// At a wrap, x is derived from cursorX, which already includes the overflowing
				// character's width.
				if (!ql && area == Area.Left) {
					xOffset = nXPos + 2;
					tempY = nYPos + 3;
				} else if (!ql && area == Area.Middle) {
					xOffset = ActionHandler.scaleIndex(nAreaWidth, cursorX, 2, nXPos);
					tempY = nYPos + 3;
				} else if (!ql && area == Area.Right) {
					xOffset = nAreaWidth - cursorX - 2 + nXPos;
					tempY = nYPos + 3;
				} else if (ql && area == Area.Left) {
					xOffset = nXPos + 2;
					tempY = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
				} else if (ql && area == Area.Middle) {
					xOffset = ActionHandler.scaleIndex(nAreaWidth, cursorX, 2, nXPos);
					tempY = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
				} else if (ql && area == Area.Right) {
					xOffset = nAreaWidth - cursorX - 2 + nXPos;
					tempY = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
				}
				// After the first emitted line, y continues from nextY instead of the alignment
				// base.
				if (nextY > 0) {
					tempY = nextY;
				}
				nextY = FonData + wstep + tempY;
				// nUsedHeight is measured from the first line's offset. A line is emitted when the
				// block stays under the cap or only its spacing overflows; if it overflows without
				// the spacing too, the loop stops.
				int nUsedHeight = nextY - yOffset;
				if (nUsedHeight > nFontWidth && nUsedHeight - wstep > nFontWidth) {
					break;
				}
				if (nUsedHeight > nFontWidth && nUsedHeight - wstep < nFontWidth) {
					sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, tempY, TStr));
				}
				if (nUsedHeight < nFontWidth) {
					sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, tempY, TStr));
				}
				TStr = String.valueOf(c);
				cursorX = nStep;
			}

			// The remainder goes one line below the last emitted line. If no line was emitted and
			// ql is set, its y is derived from FonData through scaleIndex.
			if (!TStr.equals("") && nextY - yOffset < nFontWidth && FonData < nFontWidth) {
				if (nextY > 0) {
					tempY = tempY + FonData + wstep;
				} else if (ql) {
					tempY = ActionHandler.scaleIndex(nAreaHeight, FonData, 2, nYPos);
				}
				sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, tempY, TStr));
			}

			String str = sBuilder.append(new String("SETBOLD  0\r\n")).append(new String("SET-TEXT-REVERSE 0\r\n"))
					.toString();
			try {
				mConnect.write(str.getBytes("GB18030"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Delegates unchanged to the nine-argument textMulti.
		 */
		@Override
		public void printTextLineWrap(int nXPos, int nYPos, String strData,
				int nPrintableWidth, int nFontHeight, int nFontWidth,
				boolean bold, boolean bUnicode, int wstep)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			textMulti(nXPos, nYPos, strData, nPrintableWidth, nFontHeight, nFontWidth, bold, bUnicode, wstep);
		}

		/**
		 * Positions a Code128 barcode in an area from an estimated symbol width. Any other type
		 * throws IllegalArgumentException before anything is sent, and so does empty data.
		 */
		@Override
		public void printBarcode1DAreaAlign(int nXPos, int nYPos, int nAreaWidth,
				int nAreaHeight, Area area, BarCodeType type,
				Rotation rotation, String strData, int nBarCodeWidth,
				HRIPosition hrAlignment, int nNarrowWidth, int nBarCodeHeight, boolean ql)
						throws IllegalArgumentException, IOException, InterruptedException,
						BarFunctionNoSupportException {
			nAreaWidth = nAreaWidth - nXPos;
			nAreaHeight=nAreaHeight-nYPos;
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			char[] cData = strData.toCharArray();
			if (type != BarCodeType.Code128) {
				throw new IllegalArgumentException("Not Supported");
			}
			String sType = new String("128");

			int nCodeWidth = 0;
			int total = 0;

			int xOffset = 0;
			int yOffset = 0;

			int numSize = 0;
			int chSize = 0;
			// Classifies each character as a digit or not. The symbol-unit estimate in total is
			// built from these counts.
			for (int i = 0; i < cData.length; i++) {
				if (cData[i] > 47 && cData[i] < 58) {
					numSize++;
				} else {
					chSize++;
				}
			}

			// If every character is a non-digit, each counts as one unit. If every character is a
			// digit, an even count uses half, and an odd count goes through
			// ActionHandler.scaleIndex.
			if(chSize == cData.length){
				total = cData.length;
			}
			else if(numSize==cData.length){
				if(numSize%2==0){
					total +=numSize/2;
				}
				else{
					total +=ActionHandler.scaleIndex(numSize, 1, 2, 2);
				}
			}
			else {
				// For mixed data, non-digits become spaces and empty pieces are dropped, leaving
				// the digit runs. Runs longer than one digit are then counted.
				String digitstring= Pattern.compile("[^0-9]").matcher(strData).replaceAll(" ");
				digitstring=digitstring.trim();
				String [] digits = digitstring.split(" ");
				digitstring="";
				for(String str : digits){
					if(!str.equals(""))
						digitstring=digitstring+str+" ";
				}

				digitstring=digitstring.trim();
				digits = digitstring.split(" ");

				int length=0;
				for(int i=0;i<digits.length;i++){
					if(digits[i].length()>1){
						length++;
					}
				}

				// With no run of two or more digits, each character counts one unit. More than one
				// such run throws IllegalArgumentException.
				if(length==0){
					total=cData.length;
				}
				else if(length>1) {
					throw new IllegalArgumentException("Not Supported");
				}
				else{
					// Uses the first run longer than one digit. For "AB1234", the even run "1234"
					// gives 4 / 2 + 1 + (6 - 4) = 5, then 8 after adding 3; with nNarrowWidth 1
					// the width is (8 * 11 + 2) * 2 = 180. An odd run such as "12345" counts (5 -
					// 1) / 2 + 2 = 4 units.
					int temp=0;
					while(digits[temp].length()<=1 && temp<digits.length){
						temp++;
					}
					if(digits[temp].length()%2==0){
						total= (digits[temp].length()/2 + 1) +(strData.length()-digits[temp].length()) ;
					}
					else{
						total= ((digits[temp].length()-1)/2 + 2) +(strData.length()-digits[temp].length()) ;
					}
				}
			}

			total += 3;
			// (11*bar + 2 ) * narrow字宽
			nCodeWidth = (total * 11 + 2) * (nNarrowWidth + 1);
			// With ql false this matches setBarcode1DArea. With ql true and HRI shown, yOffset =
			// nYPos + (nAreaHeight - nBarCodeWidth - 20) / 2, so area height 200 and nBarCodeWidth
			// 100 give nYPos + 40. Without HRI, Left and Middle use scaleIndex while Right keeps
			// that formula. An area matching no branch leaves both offsets at 0.
			if(!ql&&area==Area.Left){
				xOffset = nXPos + 5;
				yOffset = nYPos + 5;
			}
			else if(!ql&&area==Area.Middle){
				xOffset= ActionHandler.scaleIndex(nAreaWidth, nCodeWidth, 2, nXPos);
				yOffset = nYPos + 5;
			}
			else if(!ql&&area==Area.Right){
				xOffset=nAreaWidth - nCodeWidth - 5;
				yOffset = nYPos + 5;
			}
			else if(ql&&area==Area.Left&&hrAlignment!=HRIPosition.None){
				xOffset = nXPos + 5;
				yOffset = nYPos + (nAreaHeight-nBarCodeWidth-13-2-5)/2;
			}
			else if(ql&&area==Area.Middle&&hrAlignment!=HRIPosition.None){
				xOffset= ActionHandler.scaleIndex(nAreaWidth, nCodeWidth, 2, nXPos);
				yOffset = nYPos + (nAreaHeight-nBarCodeWidth-13-2-5)/2;
			}
			else if(ql&&area==Area.Right&&hrAlignment!=HRIPosition.None){
				xOffset=nAreaWidth - nCodeWidth - 2+nXPos;
				yOffset = nYPos + (nAreaHeight-nBarCodeWidth-13-2-5)/2;
			}
			else if(ql&&area==Area.Left&&hrAlignment==HRIPosition.None){
				xOffset = nXPos + 5;
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBarCodeWidth, 2, nYPos);
			}
			else if(ql&&area==Area.Middle&&hrAlignment==HRIPosition.None){
				xOffset= ActionHandler.scaleIndex(nAreaWidth, nCodeWidth, 2, nXPos);
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBarCodeWidth, 2, nYPos);
			}
			else if(ql&&area==Area.Right&&hrAlignment==HRIPosition.None){
				xOffset=nAreaWidth - nCodeWidth - 2 +nXPos;
				yOffset = nYPos + (nAreaHeight-nBarCodeWidth-13-2-5)/2;
			}

			int height = nBarCodeHeight * 10 / nNarrowWidth;
			if (height == 15 || height == 20 || height == 25 || height == 30
					|| height == 35) {
				height = height / 5 - 3;
			}
			else if (height >= 20 && height <= 30) {
			} else {
				height = 0;
			}

			// A rotation other than 0 or 90 throws BarFunctionNoSupportException after the first
			// column's HRI command has already been sent.
			for(int i = 0;i<mColumn;i++) {
				if(i>0){
					xOffset=mGap+mLabelWidth+xOffset;
				}
				if (hrAlignment == HRIPosition.None) {
					c_2.h("BT OFF\r\n", mConnect);
				} else if (hrAlignment == HRIPosition.AlignCenter) {
					c_2.h("BT 7 0 5\r\n", mConnect);
				}else{
					throw new BarFunctionNoSupportException("No Support");
				}
				if (rotation == Rotation.Rotation0)
					mConnect.write(String.format("BARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, height, nBarCodeWidth, xOffset, yOffset));
				else if (rotation == Rotation.Rotation90)
					mConnect.write(String.format("VBARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, height, nBarCodeWidth, xOffset, yOffset));
				else
					throw new BarFunctionNoSupportException("No Support");
				mConnect.write(strData);
				mConnect.write(new String("\r\n"));
			}	
		}

	
		/**
		 * Converts the bitmap to a packed raster through GRFCompress, adjusts it, hex-encodes it
		 * and sends it as an EG command for each column. A null bitmap or a negative conversion
		 * result throws IllegalArgumentException.
		 */
		@Override
		public void printImage(int nXPos, int nYPos, Bitmap mBitmap)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (mBitmap == null) {
				throw new IllegalArgumentException();
			}
			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();

			// Each row is padded to a multiple of 32 pixels, 4 bytes per 32. Width 50 gives (50 +
			// 31) / 32 * 4 = 8 bytes, so a 50 x 100 image holds 800 bytes and sends 1600 hex
			// characters.
			int width_byte = (width + 31) / 32 * 4;
			int mDataSize = width_byte * height;
			byte[] mdata = new byte[mDataSize];
			Arrays.fill(mdata, (byte) 0);
			int mDLength = mDataSize * 2;
			byte[] mTransdata = new byte[mDLength];
			byte[] byMap = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
					0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46 }; // 0-9,
																	  // A-F-->
																	  // 0-F

			GRFCompress mGRFCompress = new GRFCompress();

			if (mGRFCompress.ImageFormatConvert(mBitmap, mdata) < 0) {
				throw new IllegalArgumentException();
			}

			// Inverts every bit of the converted raster.
			for (int i = 0; i < mDataSize; i++) {
				mdata[i] = (byte) (mdata[i] ^ -1);
			}

			byte[] mask = new byte[8];
			mask[0] = (byte) 0x7f;
			mask[1] = (byte) 0xbf;
			mask[2] = (byte) 0xdf;
			mask[3] = (byte) 0xef;
			mask[4] = (byte) 0xf7;
			mask[5] = (byte) 0xfb;
			mask[6] = (byte) 0xfd;
			mask[7] = (byte) 0xfe;

			// In each row, the bit positions from the image width up to the padded row end are
			// ANDed with mask[x & 7]. This touches only the padding bytes at the end of each row.
			for (int y = 0; y < height; y++) {
				for (int x = width; x < width_byte * 8; x++) {
					mdata[y * width_byte + x / 8] = (byte) (mdata[y
							* width_byte + x / 8] & mask[x & 7]);
				}
			}

			// For the first half of the rows, swaps row y with row height - y - 2, using tmp to
			// hold one row during the swap.
			for (int y = 0; y < height / 2; y++) {
				byte[] tmp = new byte[width_byte];
				System.arraycopy(mdata, ((height - y - 2) * width_byte), tmp, 0,
						width_byte);
				System.arraycopy(mdata, (y * width_byte), mdata,
						(height - y - 2) * width_byte, width_byte);
				System.arraycopy(tmp, 0, mdata, y * width_byte, width_byte);
			}

			// Each byte becomes two ASCII hex digits, high nibble first, so 0x3C becomes "3C". The
			// nibble masks keep the table index between 0 and 15.
			for (int i = 0; i < mDataSize; i++) {

				mTransdata[i * 2] = byMap[(byte) ((mdata[i] & 0xF0) >> 4)]; // 0-9,
																			// A-F-->
																			// 0-F
				mTransdata[2 * i + 1] = byMap[(byte) (mdata[i] & 0x0F)];

			}
			// EG takes bytes per row, row count, x and y, followed by the hex data and a CRLF.
			// Only x moves for each column.
			for(int i = 0;i<mColumn;i++) {
				if(i>0){
					nXPos=mGap+mLabelWidth+nXPos;
				}
				mConnect.write(String.format("EG %d %d %d %d ", width_byte,
						height, nXPos, nYPos));
				mConnect.write(mTransdata);
				mConnect.write(new String("\r\n"));
				Log.i("write", String.format("Data Length is %d", mDLength));
			}
			
		}

		/**
		 * Decodes the file with BitmapFactory and closes the stream before the null check. A
		 * missing file throws FileNotFoundException, and an undecodable file throws
		 * IllegalArgumentException.
		 */
		@Override
		public void printImage(int nXPos, int nYPos, String strPicturePath)
				throws FileNotFoundException, IOException, InterruptedException {
			Bitmap mBitmap = null;
            FileInputStream in = new FileInputStream(strPicturePath);
            mBitmap = BitmapFactory.decodeStream(in);
            in.close();
            if(mBitmap == null)
            {
                throw new IllegalArgumentException();
            }
			printImage(nXPos, nYPos, mBitmap);
		}

		@Override
		public void printStoredImage(int nXPos, int nYPos,String strName)
				throws IllegalArgumentException, IOException, InterruptedException {
			// An empty name throws. ".PCX" must appear after at least one character, so "LOGO.PCX"
			// passes while ".PCX" and "LOGO.BMP" throw IllegalArgumentException.
			if (strName.equals("")) {
				throw new IllegalArgumentException();
			}
			int n = strName.indexOf(".PCX");
			if(n>0){
				// The loop header has no increment. It advances by the index that
				// ActionHandler.writeFormatted returns, and x shifts whenever that index is above
				// 0.
				for(int i = 0;i<mColumn;) {
					if(i>0){
						nXPos=mGap+mLabelWidth+nXPos;
					}
					i = ActionHandler.writeFormatted("PCX %d %d !<%s\r\n",
							new Object[]{nXPos, nYPos, strName}, mConnect, i, 1);
				}
			}
			else{
				throw new IllegalArgumentException(); 
			}	
		}

		/**
		 * The total width covers all columns. For example, 2 columns, gap 16 and nPW 400 give 16 +
		 * 800 = 816. setColumn must run first because mColumn and mGap are read here. The header
		 * line goes out before IN-DOTS, PW and PH, and nPW is kept as the per-column shift.
		 */
		@Override
		public void setLabelSize(int nPW, int nPH) throws IOException, InterruptedException {
			int Width=(mColumn-1)*mGap+mColumn*nPW;
			bplclabelstart(0, 200, 200, nPH, 1);
			mConnect.write(String.format("IN-DOTS\r\nPW %d\r\n", Width));
			mConnect.write(String.format("PH %d\r\n", nPH));
			mLabelWidth=nPW;
		}

        /**
         * Same wrapping as the nine-argument textMulti but without a height cap. Every character
         * is printed, each line sits at nXPos, and nYPos moves down by FonData + wstep at each
         * wrap. Empty data sends only the style toggles.
         */
        @Override
        public void textMulti(int nXPos, int nYPos, String strData, int nPrintableWidth, int nFontWidth, boolean bold, boolean bUnicode, int wstep) {
            StringBuffer sBuilder = new StringBuffer();

            if (bUnicode) {
                sBuilder.append(new String("SET-TEXT-REVERSE 1\r\n"));
            }

            if (bold) {
                sBuilder.append(new String("SETBOLD  1\r\n"));
            }

            // font number, magnification, line height and cell width of the font type
            int SizData = 55;
            int Xmul = 0;
            int FonData = 16;
            int nCharWidth = 16;
            if (nFontWidth == 1) {
                SizData = 9;
                FonData = 20;
                nCharWidth = 20;
            } else if (nFontWidth == 2) {
                SizData = 8;
                FonData = 24;
                nCharWidth = 24;
            } else if (nFontWidth == 3) {
                Xmul = 3;
                FonData = 32;
                nCharWidth = 32;
            } else if (nFontWidth == 4) {
                SizData = 8;
                Xmul = 3;
                FonData = 48;
                nCharWidth = 48;
            } else if (nFontWidth == 5) {
                Xmul = 6;
                FonData = 64;
                nCharWidth = 64;
            } else if (nFontWidth == 6) {
                SizData = 8;
                Xmul = 6;
                FonData = 72;
                nCharWidth = 72;
            } else if (nFontWidth == 7) {
                SizData = 8;
                Xmul = 8;
                FonData = 96;
                nCharWidth = 96;
            } else if (nFontWidth == 8) {
                Xmul = 1;
                nCharWidth = 32;
            } else if (nFontWidth == 9) {
                SizData = 8;
                Xmul = 2;
                FonData = 24;
                nCharWidth = 48;
            } else if (nFontWidth == 10) {
                Xmul = 4;
                FonData = 32;
                nCharWidth = 64;
            } else if (nFontWidth == 11) {
                SizData = 8;
                Xmul = 5;
                FonData = 48;
                nCharWidth = 72;
            } else if (nFontWidth == 12) {
                Xmul = 2;
                FonData = 32;
                nCharWidth = 16;
            } else if (nFontWidth == 13) {
                SizData = 8;
                Xmul = 1;
                FonData = 48;
                nCharWidth = 24;
            } else if (nFontWidth == 14) {
                Xmul = 5;
                FonData = 64;
                nCharWidth = 32;
            } else if (nFontWidth == 15) {
                SizData = 8;
                Xmul = 4;
                FonData = 72;
                nCharWidth = 48;
            } else if (nFontWidth == 16) {
                SizData = 8;
                Xmul = 7;
                FonData = 96;
                nCharWidth = 72;
            }

            char[] cData = strData.toCharArray();
            String TStr = "";
            int cursorX = 0;
            for (int i = 0; i < cData.length; i++) {
                char c = cData[i];
                // non-ASCII characters take a full cell, ASCII ones half a cell
                int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
                cursorX += nStep;
                if (cursorX > nPrintableWidth) {
                    sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, nXPos, nYPos, TStr));
                    TStr = String.valueOf(c);
                    nYPos = FonData + wstep + nYPos;
                    cursorX = nStep;
                } else {
                    TStr = TStr + c;
                }
            }

            if (!TStr.equals("")) {
                sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, nXPos, nYPos, TStr));
            }

            sBuilder.append(new String("SETBOLD  0\r\n"));
            sBuilder.append(new String("SET-TEXT-REVERSE 0\r\n"));

            String str = sBuilder.toString();
            try {
                mConnect.write(str.getBytes("GB18030"));
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch(IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

		/**
		 * Only stores the values and sends nothing. They affect later drawing calls and the width
		 * that setLabelSize computes.
		 */
		@Override
		public void setColumn(int nColumn, int nGap) throws IOException {
			mColumn=nColumn;
			mGap=nGap;
		}

		@Override
		public void setMeasuringUnit(PrnUnit unit) throws IOException {
			mUnit=unit;
		}

		@Override
		public int setEnglishFont(String fontName, int nSize)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		/**
		 * Draws the three edges with printLine, so each edge is repeated per column.
		 */
		@Override
		public void printTriangle(int nXPos0, int nYPos0, int nXPos1,
				int nYPos1, int nXPos2, int nYPos2, int nBorderWidth)
				throws IOException, InterruptedException{
			printLine(nXPos0, nYPos0, nXPos1, nYPos1, nBorderWidth);
		    printLine(nXPos0, nYPos0, nXPos2, nYPos2, nBorderWidth); 
	        printLine(nXPos1, nYPos1, nXPos2, nYPos2, nBorderWidth);
		}

		@Override
		public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public int getColumn() {
			return mColumn;
		}

		@Override
		public int getGap() {
			return mGap;
		}

		@Override
		public int getLabelWidth() {
			return mLabelWidth;
		}

		/**
		 * Sends a 1D barcode from raw bytes. null data throws IllegalArgumentException, and an HRI
		 * position other than None or AlignCenter throws BarFunctionNoSupportException.
		 */
		@Override
		public void printBarcode1D(int nXPos, int nYPos, BarCodeType type, Rotation rotation, byte[] byData,
				int nBarCodeHeight, HRIPosition hrAlignment, int nNarrowWidth, int nWideWidth)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (byData == null) {
				throw new IllegalArgumentException();
			}
			String sType = null;
			switch (type) {
			case Code128:
				sType = new String("128");
				break;
			case Code39:
			case Code93:
				sType = new String("93");
				break;
			case CodeEAN8:
				sType = new String("EAN8");
				break;
			case CodeEAN13:
				sType = new String("EAN13");
				break;
			case CODABAR:
				sType = new String("CODABAR");
				break;
			case ITF25:
				sType = new String("I2OF5C");
				break;
			case UPCA:
				sType = new String("UPCA");
				break;
			case UPCE:
				sType = new String("UPCE");
				break;
			default:
				break;
			}
			// The ratio is wide over narrow times 10. Wide 6 and narrow 2 give 30, which becomes
			// 3; wide 9 and narrow 4 give 22, which stays 22; wide 10 and narrow 2 give 50, which
			// becomes 0. An nNarrowWidth of 0 throws ArithmeticException.
			int ratio = nWideWidth * 10 / nNarrowWidth;
			if (ratio == 15 || ratio == 20 || ratio == 25 || ratio == 30
					|| ratio == 35) {
				ratio = ratio / 5 - 3;
			} else if (ratio < 20 || ratio > 30) {
				ratio = 0;
			}
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					nXPos = mGap + mLabelWidth + nXPos;
				}
				if (hrAlignment == HRIPosition.None) {
					c_2.h("BT OFF\r\n", mConnect);
				} else if (hrAlignment == HRIPosition.AlignCenter) {
					c_2.h("BT 7 0 5\r\n", mConnect);
				} else {
					throw new BarFunctionNoSupportException("No Support");
				}
				if (rotation == Rotation.Rotation0)
					mConnect.write(String.format("BARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, ratio, nBarCodeHeight, nXPos, nYPos));
				else if (rotation == Rotation.Rotation90)
					mConnect.write(String.format("VBARCODE %s %d %d %d %d %d ",
							sType, nNarrowWidth, ratio, nBarCodeHeight, nXPos, nYPos));
				mConnect.write(byData);
				mConnect.write(new String("\r\n"));
			}
		}

		@Override
		public void printBarcodeDataMatrix(int nXPos, int nYPos, Rotation rotation, String strData, int nRows,
				int nColumns, int nModuleWidth)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printBarcodeMaxiCode(int nXPos, int nYPos, String strData, int nMode)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printBarcodePDF417(int nXPos, int nYPos, Rotation rotation, String strData, int nSecurityLevel,
				int nModuleWidth, int nModuleHeight, int nRows, int nColumns)
				throws IllegalArgumentException, IOException, InterruptedException {
			// Empty data throws IllegalArgumentException. Each column gets a header line with
			// position, XD, YD, column count and security level, then the data, then an ENDPDF
			// line.
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					nXPos = mGap + mLabelWidth + nXPos;
				}
				// Rotation0 uses B and Rotation90 uses VB. Any other rotation writes nothing for
				// that column.
				if (rotation == Rotation.Rotation0) {
					mConnect.write(String.format("B PDF-417 %d %d XD %d YD %d C %d S %d\r\n",
							nXPos, nYPos, nModuleWidth, nModuleHeight, nColumns, nSecurityLevel));
					mConnect.write(strData);
					c_2.h("\r\nENDPDF\r\n", mConnect);
				} else if (rotation == Rotation.Rotation90) {
					mConnect.write(String.format("VB PDF-417 %d %d XD %d YD %d C %d S %d\r\n",
							nXPos, nYPos, nModuleWidth, nModuleHeight, nColumns, nSecurityLevel));
					mConnect.write(strData);
					c_2.h("\r\nENDPDF\r\n", mConnect);
				}
			}
		}

		@Override
		public void printBarcodeQR(int nXPos, int nYPos, Rotation rotation, String strData, String strErrorLevel,
				int nCellWidth, int nModel) throws IllegalArgumentException, IOException, InterruptedException {
			// Empty data throws IllegalArgumentException. The header line carries position, model
			// and cell width; the next line starts with strErrorLevel and "A," and is followed
			// directly by the data, then ENDQR.
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					nXPos = mGap + mLabelWidth + nXPos;
				}
				if (rotation == Rotation.Rotation0) {
					mConnect.write(String.format("B QR %d %d M %d U %d\r\n%sA,",
							nXPos, nYPos, nModel, nCellWidth, strErrorLevel));
					mConnect.write(strData);
					c_2.h("\r\nENDQR\r\n", mConnect);
				} else if (rotation == Rotation.Rotation90) {
					mConnect.write(String.format("VB QR %d %d M %d U %d\r\n%sA,",
							nXPos, nYPos, nModel, nCellWidth, strErrorLevel));
					mConnect.write(strData);
					c_2.h("\r\nENDQR\r\n", mConnect);
				} else {
					throw new IllegalArgumentException();
				}
			}
		}

		@Override
		public void printDottedLine(int nXPos0, int nYPos0, int nXPos1, int nYPos1, int nLineWidth)
				throws IOException, InterruptedException {
			// Both x endpoints shift for each column. The loop advances by the index that
			// writeFormatted returns.
			for (int i = 0; i < mColumn; ) {
				if (i > 0) {
					nXPos0 = mGap + mLabelWidth + nXPos0;
					nXPos1 = mGap + mLabelWidth + nXPos1;
				}
				i = ActionHandler.writeFormatted("DOTTED-LINE %d %d %d %d %d\r\n",
						new Object[]{nXPos0, nYPos0, nXPos1, nYPos1, nLineWidth}, mConnect, i, 1);
			}
		}

		@Override
		public void printEllipse(int nXPos, int nYPos, int nWidth, int nHeight, int nBorderWidth)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Surport");
		}

		@Override
		public void printLine(int nXPos0, int nYPos0, int nXPos1, int nYPos1, int nLineWidth)
				throws IOException, InterruptedException {
			for (int i = 0; i < mColumn; ) {
				if (i > 0) {
					nXPos0 = mGap + mLabelWidth + nXPos0;
					nXPos1 = mGap + mLabelWidth + nXPos1;
				}
				i = ActionHandler.writeFormatted("LINE %d %d %d %d %d\r\n",
						new Object[]{nXPos0, nYPos0, nXPos1, nYPos1, nLineWidth}, mConnect, i, 1);
			}
		}

		/**
		 * BOX takes two corners. The right x is recomputed from the shifted left x on each column,
		 * and the bottom y is computed once. For example, x 10, y 20, width 100 and height 50 give
		 * BOX 10 20 110 70 with the border width.
		 */
		@Override
		public void printRectangle(int nXPos, int nYPos, int nWidth, int nHeight, int nBorderWidth)
				throws IOException, InterruptedException {
			int nYPos1 = nHeight + nYPos;
			for (int i = 0; i < mColumn; ) {
				if (i > 0) {
					nXPos = mGap + mLabelWidth + nXPos;
				}
				int nXPos1 = nXPos + nWidth;
				i = ActionHandler.writeFormatted("BOX %d %d %d %d %d\r\n",
						new Object[]{nXPos, nYPos, nXPos1, nYPos1, nBorderWidth}, mConnect, i, 1);
			}
		}

		/**
		 * A font name containing .TTF or .CSF selects the scalable SCALE-TEXT forms, which send
		 * both width and height; other fonts use TEXT with the height only. Any rotation other
		 * than 0, 90 or 180 is treated as 270. Empty font or data throws, and the text is drawn
		 * once, not per column.
		 */
		@Override
		public void printText(int nXPos, int nYPos, String strFontName, String strData, Rotation rotation,
				int nFontWidth, int nFontHeight, int nStyle)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (strFontName.equals("")) {
				throw new IllegalArgumentException();
			}
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			if (!strFontName.contains(".TTF") && !strFontName.contains(".CSF")) {
				if (rotation == Rotation.Rotation0) {
					mConnect.write(String.format("TEXT %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else if (rotation == Rotation.Rotation90) {
					mConnect.write(String.format("TEXT90 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else if (rotation == Rotation.Rotation180) {
					mConnect.write(String.format("TEXT180 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else {
					mConnect.write(String.format("TEXT270 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				}
			} else if (rotation == Rotation.Rotation0) {
				mConnect.write(String.format("SCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else if (rotation == Rotation.Rotation90) {
				mConnect.write(String.format("VSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else if (rotation == Rotation.Rotation180) {
				mConnect.write(String.format("ROTATE 180\r\nSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else {
				mConnect.write(String.format("ROTATE 270\r\nSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			}
			mConnect.write(strData);
			c_2.h("\r\n", mConnect);
		}

		/**
		 * Same command choice as the other printText. The bold and reverse toggles are written
		 * before the text and reset after it, each as a separate write.
		 */
		@Override
		public void printText(int nXPos, int nYPos, String strFontName, String strData, Rotation rotation,
				int nFontWidth, int nFontHeight, int bold, int bReverse)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (strFontName.equals("")) {
				throw new IllegalArgumentException();
			}
			if (strData.equals("")) {
				throw new IllegalArgumentException();
			}
			if (bReverse == 1) {
				c_2.h("SET-TEXT-REVERSE 1\r\n", mConnect);
			}
			if (bold == 1) {
				c_2.h("SETBOLD  1\r\n", mConnect);
			}
			if (!strFontName.contains(".TTF") && !strFontName.contains(".CSF")) {
				if (rotation == Rotation.Rotation0) {
					mConnect.write(String.format("TEXT %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else if (rotation == Rotation.Rotation90) {
					mConnect.write(String.format("TEXT90 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else if (rotation == Rotation.Rotation180) {
					mConnect.write(String.format("TEXT180 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				} else {
					mConnect.write(String.format("TEXT270 %s %d %d %d ", strFontName, nFontHeight, nXPos, nYPos));
				}
			} else if (rotation == Rotation.Rotation0) {
				mConnect.write(String.format("SCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else if (rotation == Rotation.Rotation90) {
				mConnect.write(String.format("VSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else if (rotation == Rotation.Rotation180) {
				mConnect.write(String.format("ROTATE 180\r\nSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			} else {
				mConnect.write(String.format("ROTATE 270\r\nSCALE-TEXT %s %d %d %d %d ", strFontName,
						nFontWidth, nFontHeight, nXPos, nYPos));
			}
			mConnect.write(strData);
			c_2.h("\r\n", mConnect);
			c_2.h("SETBOLD  0\r\n", mConnect);
			c_2.h("SET-TEXT-REVERSE  0\r\n", mConnect);
		}

		/**
		 * Everything goes out as one string. Bold and magnification are reset after BKT, so later
		 * text keeps normal style.
		 */
		@Override
		public void printWaterMark(int nXPos, int nYPos, String strFontName, int nFontSize, String strData,
				int nMagX, int nMagY, int nBackground)
				throws IllegalArgumentException, IOException, InterruptedException {
			StringBuffer sBuilder = new StringBuffer().append(String.format("BACKGROUND %d\r\n", nBackground))
					.append(new String("SETBOLD  1\r\n"))
					.append(String.format("SETMAG %d %d\r\n", nMagX, nMagY))
					.append(String.format("BKT %s %d %d %d %s\r\n", strFontName, nFontSize, nXPos, nYPos, strData))
					.append(new String("SETBOLD  0\r\n")).append(new String("SETMAG 0 0\r\n"));
			mConnect.write(sBuilder.toString());
		}

		@Override
		public void selectPrinterCodepage(int nCodepage) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		/**
		 * Two-pass wrap and align like printTextAreaAlign, with nPrintableWidth as the line limit
		 * and nPrintableHeight as the height cap. Middle derives its y from the block height,
		 * while Left and Right start at nYPos + 3. Output is one GB18030 write, and errors are
		 * only printed.
		 */
		@Override
		public void setMultiArea(int nXPos, int nYPos, int nAreaWidth, int nAreaHeight, Area area, String strData,
				int nPrintableWidth, int nPrintableHeight, int fontType, boolean bold, boolean bReverse, int wstep)
				throws IllegalArgumentException, IOException, InterruptedException {
			nAreaWidth = nAreaWidth - nXPos;
			nAreaHeight = nAreaHeight - nYPos;
			StringBuffer sBuilder = new StringBuffer();

			if (bReverse) {
				sBuilder.append(new String("SET-TEXT-REVERSE 1\r\n"));
			}

			if (bold) {
				sBuilder.append(new String("SETBOLD  1\r\n"));
			}

			// font number, magnification, line height and cell width of the font type
			int SizData = 55;
			int Xmul = 0;
			int FonData = 16;
			int nCharWidth = 16;
			if (fontType == 1) {
				SizData = 9;
				FonData = 20;
				nCharWidth = 20;
			} else if (fontType == 2) {
				SizData = 8;
				FonData = 24;
				nCharWidth = 24;
			} else if (fontType == 3) {
				Xmul = 3;
				FonData = 32;
				nCharWidth = 32;
			} else if (fontType == 4) {
				SizData = 8;
				Xmul = 3;
				FonData = 48;
				nCharWidth = 48;
			} else if (fontType == 5) {
				Xmul = 6;
				FonData = 64;
				nCharWidth = 64;
			} else if (fontType == 6) {
				SizData = 8;
				Xmul = 6;
				FonData = 72;
				nCharWidth = 72;
			} else if (fontType == 7) {
				SizData = 8;
				Xmul = 8;
				FonData = 96;
				nCharWidth = 96;
			} else if (fontType == 8) {
				Xmul = 1;
				nCharWidth = 32;
			} else if (fontType == 9) {
				SizData = 8;
				Xmul = 2;
				FonData = 24;
				nCharWidth = 48;
			} else if (fontType == 10) {
				Xmul = 4;
				FonData = 32;
				nCharWidth = 64;
			} else if (fontType == 11) {
				SizData = 8;
				Xmul = 5;
				FonData = 48;
				nCharWidth = 72;
			} else if (fontType == 12) {
				Xmul = 2;
				FonData = 32;
				nCharWidth = 16;
			} else if (fontType == 13) {
				SizData = 8;
				Xmul = 1;
				FonData = 48;
				nCharWidth = 24;
			} else if (fontType == 14) {
				Xmul = 5;
				FonData = 64;
				nCharWidth = 32;
			} else if (fontType == 15) {
				SizData = 8;
				Xmul = 4;
				FonData = 72;
				nCharWidth = 48;
			} else if (fontType == 16) {
				SizData = 8;
				Xmul = 7;
				FonData = 96;
				nCharWidth = 72;
			}

			// measure the last line width and the height of the wrapped text
			char[] cData = strData.toCharArray();
			String strLine = "";
			int nLineWidth = 0;
			int nTextHeight = 0;
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
				nLineWidth += nStep;
				if (nLineWidth <= nPrintableWidth) {
					strLine = strLine + c;
					continue;
				}
				if (FonData > nPrintableHeight) {
					break;
				}
				// nNextHeight is the height including this wrap and its spacing. If it overflows
				// both with and without the spacing, measuring stops.
				int nNextHeight = nTextHeight + FonData + wstep;
				if (nNextHeight > nPrintableHeight && nNextHeight - wstep > nPrintableHeight) {
					break;
				}
				// If only the spacing overflows and the height without it stays under the cap,
				// measuring stops with the spacing removed. If it lands exactly on the cap, the
				// full height is kept.
				if (nNextHeight > nPrintableHeight) {
					nTextHeight = nNextHeight - wstep;
					if (nTextHeight < nPrintableHeight) {
						break;
					}
				}
				strLine = String.valueOf(c);
				nLineWidth = nStep;
				nTextHeight = nNextHeight;
			}

			// A leftover partial line adds one line height to the block.
			int nBlockHeight = !strLine.equals("") && nLineWidth < nPrintableWidth ? nTextHeight + FonData : nTextHeight;

			int xOffset;
			int yOffset;
			switch (area) {
			case Left:
				xOffset = nXPos + 2;
				yOffset = nYPos + 3;
				break;
			case Middle:
				xOffset = ActionHandler.scaleIndex(nAreaWidth, nLineWidth, 2, nXPos);
				yOffset = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
				break;
			case Right:
				xOffset = nAreaWidth - nLineWidth - 2 + nXPos;
				yOffset = nYPos + 3;
				break;
			default:
				xOffset = 0;
				yOffset = 0;
				break;
			}

			String TStr = "";
			int tempY = yOffset;
			int cursorX = 0;
			int cursorY = 0;
			for (int i = 0; i < cData.length; i++) {
				char c = cData[i];
				int nStep = (char) (byte) c != c ? nCharWidth : nCharWidth / 2;
				int nNewWidth = cursorX + nStep;
				if (nNewWidth > nPrintableWidth) {
					if (FonData > nPrintableHeight) {
						break;
					}
					switch (area) {
					case Left:
						xOffset = nXPos + 2;
						tempY = nYPos + 3;
						break;
					case Middle:
						xOffset = ActionHandler.scaleIndex(nAreaWidth, cursorX, 2, nXPos);
						tempY = ActionHandler.scaleIndex(nAreaHeight, nBlockHeight, 2, nYPos);
						break;
					case Right:
						tempY = nYPos + 3;
						xOffset = nAreaWidth - cursorX - 2 + nXPos;
						break;
					default:
						break;
					}
					// The first emitted line uses the alignment y, and later lines follow cursorY,
					// which advances by FonData + wstep. x is recomputed at each wrap from the
					// width of the line just finished.
					if (cursorY <= 0) {
						cursorY = tempY;
					}
					sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, cursorY, TStr));
					int nNextY = FonData + wstep + cursorY;
					tempY = cursorY;
					cursorY = nNextY;
					// Stops once the next line's top lies beyond the cap measured from yOffset,
					// and the pending character is dropped.
					if (nNextY - yOffset > nPrintableHeight) {
						break;
					}
					TStr = String.valueOf(c);
					cursorX = nStep;
				} else {
					TStr = TStr + c;
					cursorX = nNewWidth;
				}
			}

			if (!TStr.equals("") && cursorY - yOffset < nPrintableHeight && FonData < nPrintableHeight) {
				// The remainder goes one line below the last emitted line, or at the alignment y
				// when no line was emitted.
				int nLastY = cursorY > 0 ? tempY + FonData + wstep : tempY;
				sBuilder.append(String.format("TEXT %d %d %d %d %s\r\n", SizData, Xmul, xOffset, nLastY, TStr));
			}

			String str = sBuilder.append(new String("SETBOLD  0\r\n")).append(new String("SET-TEXT-REVERSE 0\r\n"))
					.toString();
			try {
				mConnect.write(str.getBytes("GB18030"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	   /**
	    * Writes its five arguments in order as one "!" header line. setLabelSize passes the label
	    * height in the fourth slot.
	    */
	   public void bplclabelstart( int orientation,int hres,int svres, int pw, int copies) throws IOException, InterruptedException{
			mConnect.write(String.format("! %d %d %d %d %d\r\n", orientation, hres, svres,pw, copies));
	   }
	}
	
	/**
	 * Each setting is a single command line written straight to the connection.
	 */
	public class LabelConfigBPLC implements ILabelConfig {

		@Override
		public void setPrintSpeed(int nSpeedCM) throws IOException,
				InterruptedException {
			// Speeds below 1 are raised to 1, and there is no upper bound.
			if(nSpeedCM<1)
			{
				nSpeedCM=1;
			}
			
			mConnect.write(String.format("! U1 SPEED %d\r\n", nSpeedCM));
		}

		@Override
		public void setPrintDensity(int nDensity) throws IOException,
				InterruptedException {
			// 30 or more sends 200, and 0 or less sends -99. Otherwise the value is 10n - 100, so
			// 15 sends 50, 1 sends -90 and 29 sends 190.
			if(nDensity>=30){
				nDensity=200;
			}
			else if(nDensity<=0){
				nDensity=-99;
			}
			else{
				nDensity=10*nDensity;
				nDensity=nDensity-100;
			}
			mConnect.write(String.format("! U1 TONE %d\r\n", nDensity));
		}

		@Override
		public void setPaperMode(PaperMode paperMode) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String strOrder=null;
			// WebSensing sends W and Continue sends N. Every other mode, MarkSensing included,
			// sends M.
			if(paperMode==PaperMode.WebSensing){
				strOrder=new String("! U1 MN W 0\r\n");
			}
			else if(paperMode==PaperMode.Continue){
				strOrder=new String("! U1 MN N 0\r\n");
			}
			else{
				strOrder=new String("! U1 MN M 0\r\n");
			}
			mConnect.write(strOrder);
		}

		@Override
		public void setPrintDirection(PrinterDirection printDirection)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			String strOrder=null;
			// Normal sends N, and any other direction sends I.
			if(printDirection==PrinterDirection.Normal){
				strOrder=new String("! U1 PRINT-ORIENT N\r\n");
			}
			else{
				strOrder=new String("! U1 PRINT-ORIENT I\r\n");
			}
			mConnect.write(strOrder);
		}

		@Override
		public void setPrintMode(PrintMode printMode, PrintMethod printMethod)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			String strOrder=null;
			// printMethod is ignored. TearOff, PeelOff and Rewind send T, P and R, and any other
			// mode sends C.
			if(printMode==PrintMode.TearOff){
				strOrder=new String("! U1 PRINT-MODE T N\r\n");
			}
			else if(printMode==PrintMode.PeelOff){
				strOrder=new String("! U1 PRINT-MODE P N\r\n");
			}
			else if(printMode==PrintMode.Rewind){
				strOrder=new String("! U1 PRINT-MODE R N\r\n");
			}
			else{
				strOrder=new String("! U1 PRINT-MODE C N\r\n");
			}
			mConnect.write(strOrder);
		}

		@Override
		public void setPrintMode(PrintMode printMode, PrintMethod printMethod,
				int nCutOffset) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setPrintMode(PrintMode printMode, PaperMode paperMode,
				PrintMethod printMethod) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void restoreDefaults() throws IOException,
				BarFunctionNoSupportException, InterruptedException {
			String strOrder=null;
			strOrder=new String("RECOVER-FACTORY\r\n");
			c_2.h(strOrder, mConnect);
		}

		@Override
		public void formatFlash() throws IOException, InterruptedException{
			mConnect.write("! U1 DEL *.*\r\n");
		}

		@Override
		public void setReference(int nXPos, int nYPos) throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setLabelOffset(int nXPos, int nYPos) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}
		
		/**
		 * A null name throws IllegalArgumentException. The name is inserted verbatim after DEL.
		 */
		@Override
		public void deleteFile(String strFileName) throws IllegalArgumentException,
				IOException, InterruptedException,
				BarFunctionNoSupportException {
			if(strFileName==null)
			{
				throw new IllegalArgumentException();
			}
			mConnect.write("! U1 DEL "+strFileName+"\r\n");
		}

		/**
		 * Sends the date as month-day-year, adding 1 to Calendar's zero-based month, and the time
		 * on a 24-hour clock. The numbers are not zero-padded, so a minute of 5 is sent as 5.
		 */
		@Override
		public void setClock(Calendar calendar) throws IOException, InterruptedException {
			String data = String.format("! U1\r\nSET-DATE %d-%d-%d\r\n! U1\r\nSET-TIME %d:%d:%d\r\n", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
			mConnect.write(data);
			
		}
    }
	public class LabelContolBPLC implements ILabelControl {

		/**
		 * Sends FORM, then PRINT90 when nLablesOfPieces is 0 and PRINT otherwise. printCount is
		 * not sent.
		 */
		@Override
		public void print(int printCount, int nLablesOfPieces) throws IllegalArgumentException,
				IOException, InterruptedException {
			if(nLablesOfPieces==0)
			{
				c_2.h("FORM\r\n", mConnect);
				c_2.h("PRINT90\r\n", mConnect);
			}else{
				c_2.h("FORM\r\n", mConnect);
				c_2.h("PRINT\r\n", mConnect);
			}
		}

		/**
		 * Only prints a stack trace and returns normally, so callers see no error.
		 */
		@Override
		public void cut() throws IOException, InterruptedException {
			try {
				throw new BarFunctionNoSupportException("No Support");
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Writes the single byte 12.
		 */
		@Override
		public void feedLabel() throws IOException, InterruptedException {
			byte[] data;
			data=new byte[] {12};
			mConnect.write(data);
		}

		@Override
		public void selfCheck() throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void PrintConfiguration() throws IOException,
				BarFunctionNoSupportException, InterruptedException {
			c_2.h("! U1 PRN-CONFIG-LIST\r\n", mConnect);
		}

		@Override
		public void calibrate() throws IOException,
				BarFunctionNoSupportException, InterruptedException {
			c_2.h("! U1 MEDIA-CALIBRATE\r\n", mConnect);
		}
		
		@Override
		public void reboot() throws IOException,
				BarFunctionNoSupportException, InterruptedException {
			c_2.h("! U1 do \"device.reset\" \"\"\r\n", mConnect);
		}

		/**
		 * Always throws IOException.
		 */
		@Override
		public void cancelPrint() throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IOException("Not Supported");
		}

		@Override
		public void printSelfCheckingPaper() throws IOException,
				BarFunctionNoSupportException, InterruptedException {
			c_2.h("! U1 PRN-CONFIG-LIST\r\n", mConnect);
		}

	}
	public class LabelQueryBPLC implements ILabelQuery {

		@Override
		public InstructionType getPrinterLanguage() {
			return InstructionType.BPLC;
		}

		/**
		 * Each predicate sends a fresh status request. If nothing is read, getPrinterStatus
		 * returns 1 without updating, and the flag from the last good reply is used.
		 */
		@Override
		public Boolean isPaperOut() throws IOException, InterruptedException {
			getPrinterStatus();
			if(pHSPara.PaperOutFlag==1){
				return true;
			}
			return false;
		}

		@Override
		public Boolean isPaused() throws IOException, InterruptedException{
			getPrinterStatus();
			if(pHSPara.PauseFlag==1){
				return true;
			}
			return false;
		}

		@Override
		public Boolean isRibbonOut() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.RibbonFlag == 1){
				return true;
			}
			return false;
		}

		/**
		 * Sends the status request and reads up to 256 bytes once, returning 1 if nothing arrived.
		 * Otherwise the reply needs two CRLF-separated lines of at least 12 and 11 comma-separated
		 * integers. The first field of each line loses its first character. Fewer lines or fields
		 * throw ArrayIndexOutOfBoundsException, and non-numeric fields throw
		 * NumberFormatException. Returns 0 once every field is stored.
		 */
		@Override
		public int getPrinterStatus() throws IOException, InterruptedException {
			c_2.h("! U1 HOST-STATUS\r\n", mConnect);
			byte[] data=new byte[256];
			int iLen=-1;
			iLen=mConnect.read(data);
			if(iLen<=0){
				return 1;
			}
		    String[] lines = new String(data).split("\r\n");
		    String[] params1 = lines[0].split(",");
	        String[] params2 = lines[1].split(",");
	        pHSPara.InterfaceSettings = Integer.valueOf(new String(params1[0].trim()).substring(1, params1[0].trim().length()));
		    pHSPara.PaperOutFlag = Integer.valueOf(params1[1].trim());
	        pHSPara.PauseFlag = Integer.valueOf(params1[2].trim());
	        pHSPara.LabelLength = Integer.valueOf(params1[3].trim());
	        pHSPara.NumberOfFormats = Integer.valueOf(params1[4].trim());
	        pHSPara.BufferFull = Integer.valueOf(params1[5].trim());
	        pHSPara.ComDiagnosticModeFlag = Integer.valueOf(params1[6].trim());
	        pHSPara.PartialFormatFlag = Integer.valueOf(params1[7].trim());
	        pHSPara.Unused = Integer.valueOf(params1[8].trim());
	        pHSPara.CorruptRAMFlag = Integer.valueOf(params1[9].trim());
	        pHSPara.UnderTemperatureRange = Integer.valueOf(params1[10].trim());	
	        pHSPara.OverTemperatureRange = Integer.valueOf(new String(params1[11].trim()).substring(0, params1[11].trim().length()));

	        pHSPara.FunctionSetting = Integer.valueOf(new String(params2[0].trim()).substring(1, params2[0].trim().length()));
	        pHSPara.Unused1 = Integer.valueOf(params2[1].trim());
	        pHSPara.PrintHeadPutUp = Integer.valueOf(params2[2].trim());
	        pHSPara.RibbonFlag = Integer.valueOf(params2[3].trim());
	        pHSPara.PrintModeFlag = Integer.valueOf(params2[4].trim());
	        pHSPara.PrintMode = Integer.valueOf(params2[5].trim());
	        pHSPara.PrintWidth = Integer.valueOf(params2[6].trim());
	        pHSPara.LabelWaitFlag = Integer.valueOf(params2[7].trim());
	        pHSPara.AvailableLabelLength = Integer.valueOf(params2[8].trim());
	        pHSPara.PrintWhilePrinting = Integer.valueOf(params2[9].trim());
	        pHSPara.NumOfRAMImage = Integer.valueOf(new String(params2[10].trim()).substring(0, params2[10].trim().length()));
	        
	        return 0;
		}

		/**
		 * Busy means the NumberOfFormats field is not 0.
		 */
		@Override
		public Boolean isPrinterBusy() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.NumberOfFormats != 0){
				return true;
			}
			return false;
		}

		@Override
		public Boolean isCutterError(){
			return false;
		}

		@Override
		public Boolean isHeadTooHot() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.OverTemperatureRange == 1){
				return true;
			}
			return false;
		}

		@Override
		public Boolean isHeadOpened() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.PrintHeadPutUp == 1){
				return true;
			}
			return false;
		}

		@Override
		public Boolean hasOtherError() {
			return false;
		}

		/**
		 * Ready only when none of pause, paper out, over-temperature, head up, buffer full or
		 * ribbon equals 1.
		 */
		@Override
		public Boolean isReadyToPrint() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.PauseFlag != 1 && pHSPara.PaperOutFlag != 1
					&& pHSPara.OverTemperatureRange != 1
					&& pHSPara.PrintHeadPutUp != 1
					&& pHSPara.BufferFull != 1 && pHSPara.RibbonFlag != 1) {
				return true;
			}
			return false;
		}

		@Override
		public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.BufferFull == 1) {
				return true;
			}
			return false;
		}

		/**
		 * Reads a reply up to CRLF into 64 bytes and drops the last two counted characters, so a
		 * count of 7 keeps five characters. Returns null when nothing is read.
		 */
		@Override
		public String getFirmwareVersion() throws IOException, InterruptedException {
			c_2.h("~WN01@version~\r\n", mConnect);
            byte[] buffer=new byte[64];
            int iCount=-1;
            iCount=mConnect.readDataToString(buffer, "\r\n");
            if(iCount<=0){
            	return null;
            }
            String strValue=null;
            strValue=new String(buffer);
            strValue=strValue.substring(0, iCount-2);
            return strValue;
		}

		@Override
		public String getPrinterName() throws IOException, InterruptedException {
			c_2.h("~~WN00@ini,r,PrinterName~\r\n",
					mConnect);
            byte[] buffer=new byte[64];
            int iCount=-1;
            iCount=mConnect.readDataToString(buffer, "\r\n");
            if(iCount<=0){
            	return null;
            }
            String strValue=null;
            strValue=new String(buffer);
            strValue=strValue.substring(0, iCount-2);
            return strValue;
		}

		@Override
		public String getSerialNumber() throws IOException, InterruptedException {
			c_2.h("~~WN00@ini,r,Serial0~",
					mConnect);
            byte[] buffer=new byte[64];
            int iCount=-1;
            iCount=mConnect.readDataToString(buffer, "\r\n");
            if(iCount<=0){
            	return null;
            }
            String strValue=null;
            strValue=new String(buffer);
            strValue=strValue.substring(0, iCount-2);
            return strValue;
		}

		@Override
		public String getSDKVersion() {
			return new String("1.0");
		}

		/**
		 * Runs two getvar queries and reads each reply up to " Free". The number starts after the
		 * spaces that follow index 0 and ends at the next space, B or b, so "  2048 Bytes Free"
		 * yields 2048. Results go under the keys Flash and RAM. Text that does not parse throws
		 * NumberFormatException.
		 */
		@Override
		public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException {
			Map<String, Integer> hgRAMMemory =new HashMap<String, Integer>();
			c_2.h("! U1 getvar \"memory.flash_free\"\r\n",
					mConnect);
             byte[] buffer=new byte[64];
             int iCount=-1;
             iCount=mConnect.readDataToString(buffer, " Free");
             String strValue=null;
             strValue=new String(buffer);
             String[] idata = strValue.split(" Free");
             strValue=idata[0];
     		if(strValue==null){
			return null;
     		}
             
             buffer=strValue.getBytes();
             int end=-1;
             int i=1;
             while(buffer[i]==' '){
            	 ++i;
             }
             end=i;
             while(buffer[end]!=' '&&buffer[end]!='B'&&buffer[end]!='b'){
            	 ++end;
             }
             
             Integer value=Integer.valueOf(new String(idata[0]).substring(i,end));
             hgRAMMemory.put(new String("Flash"), value);
             
             c_2.h("! U1 getvar \"memory.ram_free\"\r\n",
     					mConnect);
                  buffer=new byte[64];
                  iCount=-1;
                  iCount=mConnect.readDataToString(buffer, " Free");
                  strValue=null;
                  strValue=new String(buffer);
                  String[] idata1 = strValue.split(" Free");
                  strValue=idata1[0];
          		if(strValue==null){
     			return null;
          		}
                  
                  buffer=strValue.getBytes();
                  end=-1;
                  i=1;
                  while(buffer[i]==' '){
                 	 ++i;
                  }
                  end=i;
                  while(buffer[end]!=' '&&buffer[end]!='B'&&buffer[end]!='b'){
                 	 ++end;
                  }
                  value=Integer.valueOf(new String(idata1[0]).substring(i,end));
                  hgRAMMemory.put(new String("RAM"), value);

			return hgRAMMemory;
		}

		/**
		 * Reads a DIR listing up to " Free\r\n" into 1024 bytes, waiting 300 ms before and after.
		 * The first line is skipped and the other lines are split on spaces. A token is kept,
		 * trimmed, when a font extension appears after its first character, and the set removes
		 * duplicates.
		 */
		@Override
		public Set<String> getFontFileName() throws IOException,InterruptedException {
			Set<String> stringSet=new HashSet<>();
			mConnect.write(new String("! U1\r\nDIR\r\n"));
			StringBuffer buff=new StringBuffer();
			int length=-1;
			byte[] data=new byte[1024];
			Thread.sleep(300);
			length=mConnect.readDataToString(data, " Free\r\n");
			Thread.sleep(300);
			String s=new String(data).substring(0, length);
			buff.append(s);
			s=buff.toString();
			String[] card=s.split("\r\n");
			for(int i=1;i<card.length;i++){
				String[] file=card[i].split(" ");
				for(int j=0;j<file.length;j++){
					Log.i("file", file[j]);
					if(file[j].indexOf(".TTF", 0)>0){
			            stringSet.add(file[j].trim());    		        
					}
					if(file[j].indexOf(".TTE", 0)>0){
				         stringSet.add(file[j].trim()); 
					}
					if(file[j].indexOf(".FNT", 0)>0){
				         stringSet.add(file[j].trim());
					}
					if(file[j].indexOf(".CSF", 0)>0){
				         stringSet.add(file[j].trim()); 
					}
					if(file[j].indexOf(".CPF", 0)>0){
				         stringSet.add(file[j].trim()); 
					}
					if(file[j].indexOf(".OTF", 0)>0){
				         stringSet.add(file[j].trim()); 
					}
				}
			}
			return stringSet;

		}
		
		@Override
		public int getPrinterStatus(byte[] data) throws IOException, InterruptedException {
			throw new IOException("Not Supported");
		}

		@Override
		public Boolean isPaperNearOut() {
			return false;
		}

		@Override
		public Boolean isRibbonNearOut() {
			return false;
		}

		/**
		 * Multiplies the stored value by 25.4 and truncates, so 8 becomes 203.2 and then 203.
		 */
		@Override
		public int getResolution() throws IOException, InterruptedException {
			int res=0;
			res=getEEPValue("~~WN00@eep,r,18,0,7~");
			float	fres = res;
			fres *= 25.4f;
			res=(int) fres;
			return res;
		}

		@Override
		public String getFormatFileContent(String formatFileName)
				throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		/**
		 * Same listing parse as getFontFileName with 200 ms waits. Tokens are not trimmed, and PNG
		 * is matched without a leading dot.
		 */
		@Override
		public Set<String> getImageFileName() throws IOException,
				InterruptedException {
			Set<String> stringSet=new HashSet<>();
			mConnect.write(new String("! U1\r\nDIR\r\n"));
			StringBuffer buff=new StringBuffer();
			int length=-1;
			byte[] data=new byte[1024];
			Thread.sleep(200);
			length=mConnect.readDataToString(data, " Free\r\n");
			Thread.sleep(200);
			String s=new String(data).substring(0, length);
			buff.append(s);
			s=buff.toString();
			String[] card=s.split("\r\n");
			for(int i=1;i<card.length;i++){
				String[] file=card[i].split(" ");
				for(int j=0;j<file.length;j++){
					Log.i("file", file[j]);
					if(file[j].indexOf(".BMP", 0)>0){
				         stringSet.add(file[j]); 
					}
					if(file[j].indexOf(".PCX", 0)>0){
				         stringSet.add(file[j]); 
					}
					if(file[j].indexOf(".GRF", 0)>0){
				         stringSet.add(file[j]); 
					}
					if(file[j].indexOf("PNG", 0)>0){
				         stringSet.add(file[j]); 
					}
				}
			}
			return stringSet;
		}

		/**
		 * Same listing parse, keeping tokens that contain .FMT after their first character.
		 */
		@Override
		public Set<String> getFormatFileName() throws IOException,
				InterruptedException {
			Set<String> stringSet=new HashSet<>();
			mConnect.write(new String("! U1\r\nDIR\r\n"));
			StringBuffer buff=new StringBuffer();
			int length=-1;
			byte[] data=new byte[1024];
			Thread.sleep(200);
			length=mConnect.readDataToString(data, " Free\r\n");
			Thread.sleep(200);
			String s=new String(data).substring(0, length);
            buff.append(s);
			s=buff.toString();
			String[] card=s.split("\r\n");
			for(int i=1;i<card.length;i++){
				String[] file=card[i].split(" ");
				for(int j=0;j<file.length;j++){
					Log.i("file", file[j]);
					if(file[j].indexOf(".FMT", 0)>0){
				         stringSet.add(file[j]); 
					}
				}
			}
			return stringSet;
		}

		/**
		 * The value is used as an enum ordinal, so a value past the last constant throws
		 * ArrayIndexOutOfBoundsException.
		 */
		@Override
		public PrinterDirection getPrintDirection() throws IOException, InterruptedException {
			int value=getEEPValue("~~WN00@eep,r,48,0,1~\r\n");
			return PrinterDirection.values()[value];
		}

		@Override
		public int getPrintVerticalOffset() throws IOException,
				InterruptedException {
        	byte v0;
        	int nLabelOffset=0, ch;
        	int res=0;
            ch=getEEPValue("~~WN00@eep,r,01,8,15~\r\n");
        	
        	// Bit 7 is the sign and the low 7 bits are the magnitude, so 0x85 gives -5 and 0x05
        	// gives 5. Bits above 7 are ignored.
        	if((ch&0x80)>0){
        		v0=(byte)((ch)&0xff);
        		nLabelOffset  = -(v0&0x7f);	// should be negative 
        	}else{
        		nLabelOffset= ((ch)&0x7f);				// should be positive
        	}
    		res=nLabelOffset;
    		
			return res;
		}

		@Override
		public int getTearOffset() throws IOException, InterruptedException {
			int n=0;
			int res=0;
			n=getEEPValue("~~WN00@eep,r,01,0,7~\r\n");
			// Uses the same sign-and-magnitude reading, so 0x8A gives -10.
			if ((n&0x80)>0){
				res  = -(n&0x7f);
			}else{
				res=n&0x7f;
			}
            return res;
		}

		@Override
		public int getprintHorizontalOffset() throws IOException,
				InterruptedException {
			int res=0;
            // The low 16 bits are read as a signed short and then negated, so 0xFFFB gives -5 and
            // then 5, and 0x0010 gives -16.
            res=getEEPValue("~~WN00@eep,r,0C,0,15~");
            return -(short)res;
		}

		/**
		 * Sends a three-byte request, waits 100 ms, and needs exactly two bytes from one read,
		 * otherwise it throws InterruptedException. The bytes are little-endian with a signed high
		 * byte, and the result is divided by 8: 0x40 and 0x06 give 1600, then 200.
		 */
		@Override
		public int getLabellength() throws IOException,
				InterruptedException {
			int res;
			byte buffer[]=new byte[64];
			byte cmd[]=new byte[3];
			Arrays.fill(cmd, (byte)0);
			cmd[0]=0x1b;
			cmd[1]=0x5e;
			cmd[2]=0x00;
			Arrays.fill(buffer, (byte)0);
			mConnect.write(cmd);
			Thread.sleep(100);
			int n=mConnect.read(buffer);
			if(n==2){
				n=buffer[1];
				res=(n)*256+(((int)buffer[0])&0xff);
				res=res/8;
			}else throw new InterruptedException();
			return res;
		}

		/**
		 * Needs exactly two bytes. The first maps 0 to Continue, 1 to MarkSensing and 2 to
		 * WebSensing; any other value or length throws InterruptedException.
		 */
		@Override
		public PaperMode getPaperMode() throws IOException, InterruptedException {
			byte buffer[]=new byte[64];
			byte cmd[]=new byte[3];
			Arrays.fill(cmd, (byte)0);
			cmd[0]=0x1b;
			cmd[1]=0x6a;
			cmd[2]=0x12;
			Arrays.fill(buffer, (byte)0);
			mConnect.write(cmd);
			Thread.sleep(100);
			int n=mConnect.read(buffer);
			if(n==2){
				n=buffer[0];
				if(n==0){
					return PaperMode.Continue;
				}else if(n==1){
					return PaperMode.MarkSensing;
				}else if(n==2){
					return PaperMode.WebSensing;
				}else throw new InterruptedException();
			}else throw new InterruptedException();
		}

		/**
		 * Always returns 0 after printing a stack trace.
		 */
		@Override
		public int getPrintDensity() throws IOException, InterruptedException {
			try {
				throw new BarFunctionNoSupportException("No Support");
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
				return 0;
			}
		}

		/**
		 * Divides by 25.4 and rounds half up, so 140 gives 5.51 + 0.5 and then 6, and 127 gives 5.
		 */
		@Override
		public int getPrintSpeed() throws IOException, InterruptedException {
			int res=0;
            res=getEEPValue("~~WN00@eep,r,0x0f,0,15");
            double	fres = res;
            fres /= 25.4;
            fres += 0.5;
			res=(int) fres;
			return res;
		}

		@Override
		public PrintMethod getPrintMethod() throws IOException,InterruptedException {
			// The value indexes PrintMethod constants directly, so an out-of-range value throws
			// ArrayIndexOutOfBoundsException.
			int value=getEEPValue("~~WN00@eep,r,0D,0,1~");
			return PrintMethod.values()[value];
		}

		@Override
		public PrintMode getPrintMode() throws IOException, InterruptedException {
			int value=getEEPValue("~~WN00@eep,r,1C,4,7~");
			return PrintMode.values()[value];
		}

		@Override
		public SensorMode getSensorMode() throws IOException, InterruptedException {
			int nValue=-1;
			nValue=getEEPValue("~~WN00@eep,r,2B,0,2~\r\n");
			// 0 selects SensorMode.values()[1], and any other value selects values()[2].
			if(nValue==0){
				return SensorMode.values()[1];
			}else{
				return SensorMode.values()[2];
			}
		}
	}
	
	public class LabelImageAndFontBPLC implements ILabelImageAndFont {

		@Override
		public void downloadBMP(String path,String nameISO88591) throws FileNotFoundException,
				IllegalArgumentException, IOException, InterruptedException , BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		/**
		 * A null name throws IllegalArgumentException. The buffer is sized from available() before
		 * reading, and the bytes go to the byte-array overload.
		 */
		@Override
		public void downloadPCX(String path, String name) throws FileNotFoundException,
				IllegalArgumentException, IOException, InterruptedException {
            if(name==null)
            {
                throw new IllegalArgumentException();
            }
			FileInputStream in = new FileInputStream(path);
			byte[] data=new byte[in.available()];
			while(in.read(data)>0){
			}
			in.close();
			downloadPCX(data, name);
		}

		/**
		 * Reads in a loop that advances offset until the buffer is full or the stream ends, then
		 * delegates to the byte-array overload.
		 */
		@Override
		public void downloadTTF(String path, String name)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException , BarFunctionNoSupportException {
            if(name==null)
            {
                throw new IllegalArgumentException();
            }
			
			FileInputStream in = new FileInputStream(path);
			byte[] data=new byte[in.available()];
			int offset=0;
			int inSize;
			while(offset<data.length&&(inSize=in.read(data, offset, data.length-offset))!=-1){
				offset+=inSize;
			}
			in.close();
			downloadTTF(data, name);
		}

		@Override
		public void downloadBMP(byte[] byData,String nameISO88591) throws IllegalArgumentException,
				IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		/**
		 * Sends a "! CISDF" header with the name plus .TTF, the length as 8 uppercase hex digits
		 * and a 4-digit lowercase hex checksum, then the raw bytes. For example, 1000 bytes give
		 * 000003E8. null data or name throws IllegalArgumentException.
		 */
		@Override
		public void downloadTTF(byte[] byData, String name)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
            if(byData==null)
            {
                throw new IllegalArgumentException();
            }
            
            if(name==null)
            {
                throw new IllegalArgumentException();
            }
			int sum=0;
            for(int i=0;i<byData.length;++i)
            {
                int ch=byData[i];
                // Turns the signed byte into 0 to 255, so -1 becomes 255.
                if(ch<0){
                	ch+=256;
                }
                sum+=ch;
                // Keeps the running sum within 16 bits by subtracting 65536 whenever it passes
                // 0xFFFF.
                if(sum>0xFFFF){
                	sum-=0xFFFF+1;
                }
            }

            // two's complement of the 16-bit byte sum
            sum=~sum;
            // Takes the two's complement of the 16-bit sum, so bytes 1 and 2 sum to 3 and give
            // 0xFFFD.
            sum=sum&0xffff;
            sum=(sum+1)%0x10000;
            mConnect.write(String.format("! CISDF\r\n%s.TTF\r\n%08X\r\n%04x\r\n", name, byData.length, sum));
            mConnect.write(byData);
		}

		/**
		 * Same checksum and header as downloadTTF, with the .PCX suffix and a lowercase hex
		 * length.
		 */
		@Override
		public void downloadPCX(byte[] byData, String name) throws IllegalArgumentException,
				IOException, InterruptedException {
			if(name==null)
			{
				throw new IllegalArgumentException();
			}
			
			if(byData==null)
   		{
   			throw new IllegalArgumentException();
   		}
			int sum=0;
			for(int i=0;i<byData.length;++i)
            {
                int ch=byData[i];
                if(ch<0){
                	ch+=256;
                }
                sum+=ch;
                if(sum>0xFFFF){
                	sum-=0xFFFF+1;
                }
            }
			
            // two's complement of the 16-bit byte sum
            sum=~sum;
            sum=sum&0xffff;
            sum=(sum+1)%0x10000;
            mConnect.write(String.format("! CISDF\r\n%s.PCX\r\n%08x\r\n%04x\r\n", name, byData.length, sum));
            mConnect.write(byData);
		}

	}
	
	public class LabelFormatBPLC implements ILabelFormat {

		/**
		 * Sends the file's bytes unchanged, with the buffer sized from available(). Write errors
		 * are printed, not rethrown.
		 */
		@Override
		public void downloadFormat(String path) throws FileNotFoundException,
			IOException, InterruptedException , BarFunctionNoSupportException {
            FileInputStream input=new FileInputStream(path);
            byte[] buffer=new byte[input.available()];
            while(input.read(buffer)>0){}
            input.close();
            try {
                mConnect.write(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}

		/**
		 * Sends "! UF" with the file name, then each map value on its own line. Keys are not sent,
		 * and values follow the map's keySet iteration order. A null fileName throws
		 * IllegalArgumentException, and a null map throws NullPointerException.
		 */
		@Override
		public void printStoredFormat(String fileName,
				Map<String, String> parameters) throws IOException,
				InterruptedException {
			if(fileName==null)
			{
				throw new IllegalArgumentException();
			}
			StringBuffer strBuilder=new StringBuffer();
			strBuilder.append("! UF "+fileName+"\r\n");
			Set<String> it = parameters.keySet();
			for (String key : it) {
				strBuilder.append(parameters.get(key));
				strBuilder.append(new String("\r\n"));
			}
			mConnect.write(strBuilder.toString());
		}
		
		/**
		 * null data throws IllegalArgumentException, and anything else is written unchanged.
		 */
		@Override
		public void downloadFormat(byte[] byData) throws IllegalArgumentException,
				IOException, InterruptedException, BarFunctionNoSupportException {
			if(byData==null)
			{
				throw new IllegalArgumentException();
			}
			mConnect.write(byData);
		}		
	}

	/**
	 * Names the command set as BPLC.
	 */
	@Override
	public String toString() {
		return new String("BPLC");
	}

}
