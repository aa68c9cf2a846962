/*
 * Builds commands in a printer command language and writes them through one DeviceConnect, with
 * configuration, control, editing, format, image and font, and query groups each held in an inner
 * class. The inner classes share the outer object's connection, column layout fields and status
 * record, so they only work on an instance made through builder. Most drawing methods repeat their
 * element once per column, moving x right by the label width plus the gap, so setColumn and
 * setLabelSize should run before drawing. Queries write a request and then read the reply, either
 * one line ended by CR LF or within a timed loop. Status checks refresh the shared status record
 * before reading its flags, and many interface methods throw at once because they are not
 * supported.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.Area;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.CommandErrorCode;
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
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The inner classes are non-static, so each one is created from an outer instance (for example
 * outer.new LabelEditBPLA()) and reads and changes that instance's connection, layout fields and
 * status record.
 */
public class CommandMethodBPLA {
	/**
	 * SOH:0x01 STX:0x02 CR:0x0D LF:0x0A
	 */
	private static char SOH = 0x01;
	private static char STX = 0x02;
	private static char CR = 0x0D;
	private static char LF = 0x0A;
	/**
	 * Single-bit masks used to build and test status and setting bytes; BIT7 needs a cast because
	 * 0x80 lies outside the signed byte range and becomes -128.
	 */
	private static byte BIT0 = 0x01, BIT1 = 0x02, BIT2 = 0x04,
			BIT3 = 0x08, BIT4 = 0x10, BIT5 = 0x20, BIT6 = 0x40,
			BIT7 = (byte) 0x80;
	int gOutPaperPos;
	/**
	 * Starts as TearOff and is overwritten by both setPrintMode overloads that take a PrintMode
	 * and a PrintMethod.
	 */
	PrintMode gPrintMode;
	public static final int READTIMEOUT = 90000;
	/**
	 * Every command and every query in all the inner classes goes through this one connection, so
	 * calls from several threads would interleave their bytes.
	 */
	private DeviceConnect mConnect = null;
	private int mDPI = 203;
	private PrnUnit mUnit = PrnUnit.Dot;
	/**
	 * Number of labels side by side; each drawing loop runs this many times, so a value of 0 makes
	 * those methods send nothing.
	 */
	private int mColumn = 1;
	/**
	 * Gap between side-by-side labels, added with mLabelWidth to x for each column after the first
	 * and used by setLabelSize for the total width.
	 */
	private int mGap = 0;
	/**
	 * Width of one label as last passed to setLabelSize; it stays 0 until then, so extra columns
	 * would overlap by the gap alone.
	 */
	private int mLabelWidth = 0;
	/**
	 * Status flags written by getPrinterStatus and read by the is... methods of the query class;
	 * each of those methods refreshes it first.
	 */
	private BarPrintQuery pHSPara;

	/**
	 * Private so that callers go through builder; print mode starts as TearOff before any command
	 * is sent.
	 */
	private CommandMethodBPLA(DeviceConnect connect) {
		pHSPara = new BarPrintQuery();
		this.gPrintMode = PrintMode.TearOff;
		this.mConnect = connect;

	}

	public static CommandMethodBPLA builder(DeviceConnect connect) {
		return new CommandMethodBPLA(connect);
	}

	/**
	 * Sends a read command, reads one reply line into a 1024-byte buffer and parses four
	 * characters as hexadecimal. For a reply longer than six bytes it takes the four bytes that
	 * end two before the end, skipping the CR LF: an 8-byte reply "xx001E\r\n" gives "001E", which
	 * is 30. Shorter replies use the first four bytes. An empty read throws
	 * IllegalArgumentException, and non-hex characters make Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int getEEPValue(String cmd) throws IOException,
			InterruptedException {
		// The command strings passed in already end with CR LF, so this writes a second terminator
		// after them.
		mConnect.write(cmd);
		mConnect.write("\r\n");
		byte tempbuf[] = new byte[1024];
		int iReadLen = 0;
		iReadLen = mConnect.readDataToString(tempbuf, "\r\n");
		if (iReadLen <= 0) {
			throw new IllegalArgumentException();
		}
		byte valueinbuf[] = new byte[4];
		if(iReadLen > 6){
			System.arraycopy(tempbuf, iReadLen - 6, valueinbuf, 0, 4);
		}else{
			System.arraycopy(tempbuf, 0, valueinbuf, 0, 4);
		}
		return  Integer.valueOf(new String(valueinbuf), 16);
	}

	/**
	 * Writes printer settings; several setters pack their choices into two bytes sent as four hex
	 * digits after the "j2" command.
	 */
	public class LabelConfigBPLA implements ILabelConfig {

		public void deleteFile(String fileName)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			// Only null is rejected; an empty name is still written into all six delete commands.
			if (fileName == null) {
				throw new IllegalArgumentException();
			}
			String cmd;
			// the same name is deleted from modules A and B under each of the three file type codes
			cmd = String
					.format(STX
							+ "xAG" + "%s" + CR + LF + STX + "xBG" + "%s" + CR
							+ LF, fileName, fileName);
			mConnect.write(cmd);
			cmd = String
					.format(STX
							+ "xAL" + "%s" + CR + LF + STX + "xBL" + "%s" + CR
							+ LF, fileName, fileName);
			mConnect.write(cmd);
			cmd = String
					.format(STX
							+ "xAF" + "%s" + CR + LF + STX + "xBF" + "%s" + CR
							+ LF, fileName, fileName);
			mConnect.write(cmd);
		}

		public void formatFlash() throws IOException, InterruptedException {
			String cmd;
			cmd = String.format(STX + "qB" + CR + LF);
			mConnect.write(cmd);
		}

		public void restoreDefaults() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String cmd;
			cmd = String.format(STX + "KrEEP" + CR + LF);
			mConnect.write(cmd);
		}

		public void setClock(Calendar arg0) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public void setLabelOffset(int arg0, int arg1) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * The first byte always has BIT6 set, and the second gets BIT6 only for Continue. Each
		 * byte is written as two lowercase hex digits, so Continue sends "j24040" and any other
		 * mode sends "j24000". getPaperMode reads the same bit back.
		 */
		public void setPaperMode(PaperMode arg0) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			byte arg0Bu = 0, arg1Bu = 0;
			arg0Bu |= BIT6;
			if (arg0 == PaperMode.Continue) {
				arg1Bu |= BIT6;
			}
			String cmd = String.format(STX + "j2" + "%02x%02x" + CR + LF, arg0Bu
					& 0xff, arg1Bu & 0xff);
			mConnect.write(cmd);
		}

		/**
		 * Values above 30 are clamped to 30, for example 45 sends "H30"; there is no lower clamp,
		 * so -5 is formatted by %02d as "H-5".
		 */
		public void setPrintDensity(int arg0) throws IOException,
				InterruptedException {
			if (arg0 > 30) {
				arg0 = 30;
			}
			String cmd;
			cmd = String.format("H" + "%02d" + CR + LF, arg0);
			mConnect.write(cmd);

		}

		/**
		 * Only Normal and Rotation180 produce a command; any other direction, null included,
		 * throws IllegalArgumentException before anything is written.
		 */
		public void setPrintDirection(PrinterDirection arg0) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String cmd;
			if (arg0 == PrinterDirection.Normal) {
				cmd = String.format(STX + "u0" + CR + LF);
				mConnect.write(cmd);
			} else if (arg0 == PrinterDirection.Rotation180) {
				cmd = String.format(STX + "u1" + CR + LF);
				mConnect.write(cmd);
			} else {
				throw new IllegalArgumentException();
			}
		}

		public void setPrintMode(PrintMode arg0, PrintMethod arg1)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * Values below 1 become 1, and the speed is sent as the single character 0x40 plus twice
		 * the speed, so speed 3 gives 0x46, which is 'F'. There is no upper bound, so large values
		 * give characters beyond the letters.
		 */
		public void setPrintSpeed(int arg0) throws IOException,
				InterruptedException {
			if (1 > arg0) {
				arg0 = 1;
			}
			String angleCMD = String.format("P"  + "%c" + CR + LF, 0x40 + arg0
					* 0x02);
			mConnect.write(angleCMD);
		}

		/**
		 * Sends two lines, each a letter and a four-digit zero-padded number: (10, 25) gives
		 * "C0010" and "R0025".
		 */
		public void setReference(int arg0, int arg1) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String cmd = String.format("C"  + "%04d" + CR + LF + "R"  + "%04d" + CR
					+ LF, arg0, arg1);
			mConnect.write(cmd);
		}

		/**
		 * The first byte is fixed at 0xB0 (BIT7, BIT5, BIT4). The second byte gets 0x30 for
		 * TearOff or Rewind, 0x10 for PeelOff, and also 0x80 for ThermalTransfer. TearOff with
		 * ThermalTransfer therefore sends "j2b0b0", and any other mode with another method sends
		 * "j2b000".
		 */
		public void setPrintMode(PrintMode printMode, PrintMethod printMethod,
				int darkness) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			byte BPU = 0, BPL = 0;
			BPU |= BIT7 | BIT5 | BIT4;
			if (printMode == PrintMode.TearOff || printMode == PrintMode.Rewind) {
				BPL |= BIT5 | BIT4;
			} else if (printMode == PrintMode.PeelOff) {
				BPL |= BIT4;
			}
			gPrintMode = printMode;
			if (printMethod == PrintMethod.ThermalTransfer) {
				BPL |= BIT7;
			}
			String aaa = String.format(STX  + "j2" + "%02x%02x" + CR + LF, BPU & 0xff,
					BPL & 0xff);
			mConnect.write(aaa);
		}

		/**
		 * The first byte flags which settings are given and the second carries their values.
		 * PeelOff, Continue and a non-default method give 0x30|0x40|0x80 = 0xF0 and 0x10|0x40 =
		 * 0x50, so "j2f050" is sent, followed by a fixed "f112" line.
		 */
		public void setPrintMode(PrintMode arg0, PaperMode arg1,
				PrintMethod arg2) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			byte BPU = 0, BPL = 0;
			if (arg0 != PrintMode.Default) {
				// Default mode leaves both mode bits of the first byte clear, and the mode
				// branches below then add nothing to the second byte either.
				BPU |= BIT5 | BIT4;
			}
			if (arg1 != PaperMode.NotContinue) {
				BPU |= BIT6;
			}
			if (arg2 != PrintMethod.Default) {
				BPU |= BIT7;
			}
			if (arg0 == PrintMode.TearOff) {
				BPL |= BIT5;
			} else if (arg0 == PrintMode.PeelOff) {
				BPL |= BIT4;
			} else if (arg0 == PrintMode.Rewind) {
				BPL |= BIT5 | BIT4;
			}
			gPrintMode = arg0;
			if (arg1 == PaperMode.Continue) {
				BPL |= BIT6;
			}
			if (arg1 == PaperMode.MarkSensing) {
				BPL |= BIT7;
			}
			String ddd = String.format(STX  + "j2" + "%02x%02x" + CR + LF, BPU & 0xff,
					BPL & 0xff);
			mConnect.write(ddd);
			String eee = String.format(STX  + "f" + "%03d%c" + "%c", 112, CR, LF);
			mConnect.write(eee);
		}

	}

	/**
	 * Sends one-line control commands; none of them reads a reply.
	 */
	public class LabelControlBPLA implements ILabelControl {

		/**
		 * Sends the same STX "Z" command as printSelfCheckingPaper.
		 */
		public void PrintConfiguration() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String cmd;
			cmd = new String(STX + "Z" + CR + LF);
			mConnect.write(cmd);
		}

		public void calibrate() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			String cmd;
			cmd = new String(STX + "JC" + CR + LF);
			mConnect.write(cmd);
		}

		/**
		 * Throws IOException rather than BarFunctionNoSupportException, so a caller that only
		 * catches the latter will not catch this.
		 */
		public void cancelPrint() throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IOException("Not Supported");
		}

		public void cut() throws IOException, InterruptedException {
			String cmd;
			cmd = new String(STX + "o" + CR + LF);
			mConnect.write(cmd);
		}

		public void feedLabel() throws IOException, InterruptedException {
			String cmd;
			cmd = new String(new char[] {STX, 'F' }) + CR + LF;
			mConnect.write(cmd);
		}

		/**
		 * Sends the copy count as four digits and then "E": 5 gives "Q0005". Negative counts are
		 * rejected, 0 is sent as "Q0000", and counts above 9999 produce more than four digits.
		 */
		public void print(int arg0, int arg1) throws IllegalArgumentException,
				IOException, InterruptedException {
			String cmd;

			if (0 > arg0) {
				throw new IllegalArgumentException();
			}

			cmd = String.format(("Q" + "%04d" + CR + LF + "E" + CR + LF), arg0);
			mConnect.write(cmd);
		}

		public void printSelfCheckingPaper() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			String cmd;
			cmd = new String(STX + "Z" + CR + LF);
			mConnect.write(cmd);
		}

		/**
		 * Sends STX "H", waits 20 ms, then sends SOH "#", keeping the two commands in separate
		 * writes a short time apart.
		 */
		public void reboot() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			String cmd = new String(STX + "H" + CR + LF);
			mConnect.write(cmd);
			Thread.sleep(20);
			cmd = new String(SOH + "#" + CR + LF);
			mConnect.write(cmd);
		}

		public void selfCheck() throws IOException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");

		}

	}

	/**
	 * Draws label elements; each drawing method checks its ranges once and then writes one command
	 * line per column, adding mLabelWidth plus mGap to x for every column after the first.
	 */
	public class LabelEditBPLA implements ILabelEdit {

		/**
		 * Maps Rotation0, 90, 180 and 270 to the digits 1 to 4 that start each element command;
		 * null or any other value falls back to 1.
		 */
		private int changneToBplaRotate(Rotation rotation) {
			int rotate = 1;
			if (rotation == Rotation.Rotation0) {
				rotate = 1;
			} else if (rotation == Rotation.Rotation90) {
				rotate = 2;
			} else if (rotation == Rotation.Rotation180) {
				rotate = 3;
			} else if (rotation == Rotation.Rotation270) {
				rotate = 4;
			}
			return rotate;
		}

		public void clearPrintBuffer() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/*
		 * 获取列数
		 * @see com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit#getColumn()
		 */
		public int getColumn() {
			return mColumn;
		}

		/*
		 * 获取多列间隙
		 * @see com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit#getGap()
		 */
		public int getGap() {
			return mGap;
		}

		/*
		 * 获取标签宽
		 * @see com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit#getLabelWidth()
		 */
		public int getLabelWidth() {
			return mLabelWidth;
		}

		/**
		 * Only position, height, ratio, width and content are range-checked; the type goes through
		 * the switch and the rotation through changneToBplaRotate. The contents bytes become a
		 * String with the platform default charset before sending.
		 */
		public void printBarcode1D(int x, int y, BarCodeType barCodeType,
				Rotation rotation, byte[] contents, int height,
				HRIPosition hriAlign, int width, int ratio)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if (null == contents || 0 == contents.length) {
				throw new IllegalArgumentException();
			}
			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}
			if (height < 0 || height > 999) {
				throw new IllegalArgumentException();
			}
			if (ratio < 1 || ratio > 22) {
				throw new IllegalArgumentException();
			}
			if (width < 1 || width > 22) {
				throw new IllegalArgumentException();
			}

			int rateCorrect = changneToBplaRotate(rotation);
			char type;
			// A null barCodeType makes the enum switch throw NullPointerException, and any type
			// not listed is sent as 'C'.
			switch (barCodeType) {
			case Code39:
				type = 'A';
				break;
			case UPCA:
				type = 'B';
				break;
			case CodeEAN8:
				type = 'G';
				break;
			case CodeEAN13:
				type = 'F';
				break;
			case ITF25:
				type = 'D';
				break;
			case Code93:
				type = 'O';
				break;
			case Code128:
				type = 'E';
				break;
			case CODABAR:
				type = 'I';
				break;
			default:
				type = 'C';
				break;
			}

			// Values 1 to 9 become the digits '1' to '9'; values 10 to 22 become ratio + 'A' - 9,
			// so 10 gives 'B' and 22 gives 'N'.
			char ratioNew = (char) (ratio > 9 ? ratio + 'A' - 9 : ratio + '0');
			char widthNew = (char) (width > 9 ? width + 'A' - 9 : width + '0');
			// x is checked against 9999 only before the loop, so later columns can pass 9999 and
			// %04d then writes five digits.
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				// Rotation 0, Code128, ratio 3, width 2, height 100, y 50, x 20 and data "AB"
				// produce "1E3210000500020AB" followed by CR LF.
				mConnect.write(String.format("%d%c%c%c%03d%04d%04d%s%s%s",
						rateCorrect, type, ratioNew, widthNew, height, y, x,
						new String(contents), new String(new char[] { CR }),
						new String(new char[] { LF })));
			}
		}

		public void printBarcode1DAreaAlign(int xA, int yA, int xB, int yB,
				Area nAlign, BarCodeType nBCType, Rotation nOrientation,
				String nBCData, int nBCHeight, HRIPosition nHRIPosition,
				int nBCWidth, int nBCRatio, boolean nCheckData)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new IllegalArgumentException("Not Supported");
		}

		/**
		 * Checks only the data length, position and ratio. Each column's line carries y, x, the
		 * ratio as two digits, the fixed digits 1 and 0, and the data length as four digits, so
		 * "HELLO" at y 10, x 20, ratio 4 gives "1w00000001000200410" + "0005HELLO".
		 */
		public void printBarcodeDataMatrix(int xA, int yA, Rotation nOrientation,
				String nBCData, int nRows, int nColumns, int nBCRatio)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			// A null nBCData throws NullPointerException here, before the range checks.
			if (nBCData.length() < 1) {
				throw new IllegalArgumentException();
			}
			if (xA < 0 || xA > 9999) {
				throw new IllegalArgumentException();
			}
			if (yA < 0 || yA > 9999) {
				throw new IllegalArgumentException();
			}
			if (nBCRatio < 1 || nBCRatio > 10) {
				throw new IllegalArgumentException();
			}
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					xA = xA + mLabelWidth + mGap;
				}
				mConnect.write(String.format("1w" + "00000%04d%04d%02d%d%d%04d%s%c%c",
						yA, xA, nBCRatio, 1, 0, nBCData.length(), nBCData, CR, LF));
			}
		}

		/**
		 * Data must be 1 to 84 characters; each column gets "1u00000", four-digit y and x, and the
		 * data.
		 */
		public void printBarcodeMaxiCode(int x, int y, String data, int mode)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if (data.length() > 84 || data.length() <= 0) {
				throw new IllegalArgumentException();
			}

			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x = x + mLabelWidth + mGap;
				}
				mConnect.write(String.format("1u" + "00000%04d%04d%s%c%c", y, x, data, CR,
						LF));
			}
		}

		/**
		 * Every numeric argument is range-checked. rows must be 0 or from 3 to 90, height from 0
		 * to 30, and column from 1 to 8.
		 */
		public void printBarcodePDF417(int x, int y, Rotation rotation,
				String content, int column, int width, int ratio, int rows,
				int height) throws IllegalArgumentException, IOException,
				InterruptedException {
			if (content == null || content.length() <= 0) {
				throw new IllegalArgumentException();
			}

			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}
			if (width < 1 || width > 22) {
				throw new IllegalArgumentException();
			}
			if (ratio < 1 || ratio > 22) {
				throw new IllegalArgumentException();
			}
			if (height < 0 || height > 30) {
				throw new IllegalArgumentException();
			}
			if (column < 1 || column > 8) {
				throw new IllegalArgumentException();
			}
			if (!((rows >= 3 && rows <= 90) || rows == 0)) {
				throw new IllegalArgumentException();
			}
			int rateCorrect = changneToBplaRotate(rotation);
			char widthNew = (char) (width > 9 ? width + 'A' - 9 : width + '0');
			char ratioNew = (char) (ratio > 9 ? ratio + 'A' - 9 : ratio + '0');
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				// The column count is sent as column - 1, and rows and height as two digits each.
				// Column 4, rows 30 and height 5 give "F3" + "00" + "30" + "05" after the
				// position.
				String cmd = String
						.format("%dz%c%c000%04d%04dF%d%d%d%02d%02d%s\r\n",
								rateCorrect, widthNew, ratioNew, y, x, column - 1,
								0, 0, rows, height, content);
				mConnect.write(cmd);
			}
		}

		/**
		 * mode (1 to 10) is sent as two digits and the length field as content.length() + 3 in
		 * four digits, so a 10-character content gives "0013". contentDetails is placed before
		 * "A," and the content; a null contentDetails is formatted by %s as the text "null".
		 */
		public void printBarcodeQR(int x, int y, Rotation rotation, String content,
				String contentDetails, int mode, int model)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			if (content == null || content.length() < 1) {
				throw new IllegalArgumentException();
			}
			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}
			if (mode < 1 || mode > 10) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				String cmd = String.format(
						("1v" + "00000%04d%04d%02d%d%d%04d%sA,%s%s%s"), y, x, mode,
						2, 0, content.length() + 3, contentDetails, content, new String(
								new char[] { CR }), new String(new char[] { LF }));
				mConnect.write(cmd);
			}
		}

		/**
		 * Throws IllegalArgumentException rather than BarFunctionNoSupportException for this
		 * unsupported shape.
		 */
		public void printDottedLine(int arg0, int arg1, int arg2, int arg3,
									int arg4) throws IOException, InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		public void printEllipse(int arg0, int arg1, int arg2, int arg3,
				int arg4) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * Decodes the file with BitmapFactory and closes the stream before the null check. A file
		 * that cannot be decoded gives a null bitmap and IllegalArgumentException; otherwise the
		 * Bitmap overload does the work.
		 */
		public void printImage(int x, int y, String imagePath)
				throws FileNotFoundException, IOException, InterruptedException {
			FileInputStream in = new FileInputStream(imagePath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				throw new IllegalArgumentException();
			}
			printImage(x, y, bitmap);
		}

		/**
		 * The endpoints are swapped as pairs when xA > xB, so the line always runs left to right
		 * and each y stays with its x. No range check is made. A line from (100, 50) to (20, 80)
		 * with width 3 is sent starting at x 20, y 80.
		 */
		public void printLine(int xA, int yA, int xB, int yB, int lineWidth)
				throws IOException, InterruptedException {
			int xstart, ystart, xstop, ystop;
			if (xA > xB) {
				xstart = xB;
				xstop = xA;
				ystart = yB;
				ystop = yA;
			} else {
				xstart = xA;
				xstop = xB;
				ystart = yA;
				ystop = yB;
			}
			String cmd;
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					xstart += mLabelWidth + mGap;
					xstop += mLabelWidth + mGap;
				}
				// The line width takes three digits and the start point is written both before and
				// after the fixed "P0010001" segment and the stop point.
				cmd = String.format("1X" + "11" + "%03d%04d%04dP0010001%04d%04d"
						+ "%04d%04d%c%c", lineWidth, ystart, xstart, ystop, xstop,
						ystart, xstart, CR, LF);
				mConnect.write(cmd);
			}
		}

		/**
		 * Every argument must be 0 to 9999; lineWidth fills both border-thickness fields after
		 * "b", so (10, 20, 300, 200, 2) sends "1X11000002000010b0300020000020002".
		 */
		public void printRectangle(int x, int y, int width, int height,
				int lineWidth) throws IOException, InterruptedException {
			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}
			if (width < 0 || width > 9999) {
				throw new IllegalArgumentException();
			}
			if (height < 0 || height > 9999) {
				throw new IllegalArgumentException();
			}
			if (lineWidth < 0 || lineWidth > 9999) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mLabelWidth + mGap;
				}
				String cmd = String.format("1X" + "11000%04d%04db%04d%04d%04d%04d"
						+ "%c%c", y, x, width, height, lineWidth, lineWidth, CR, LF);
				mConnect.write(cmd);
			}
		}

		/**
		 * Writes "1Y11000", four-digit y and x, then the stored name as given; the name is not
		 * checked against what the printer holds.
		 */
		public void printStoredImage(int nPosX, int nPosY, String nImageName)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			if (nImageName == null || nImageName.length() == 0) {
				throw new IllegalArgumentException();
			}

			if (nPosX < 0 || nPosX > 9999) {
				throw new IllegalArgumentException();
			}
			if (nPosY < 0 || nPosY > 9999) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					nPosX += mLabelWidth + mGap;
				}
				mConnect.write(String.format("1Y%d%d000%04d%04d%s%c%c", 1, 1, nPosY, nPosX,
						nImageName, CR, LF));

			}
		}

		public void printText(int arg0, int arg1, String arg2, String arg3,
				Rotation arg4, int arg5, int arg6, int arg7, int arg8) throws IllegalArgumentException, IOException,
				InterruptedException {
		}
		/**
		 * The font is either one character or a three-character name. Width and height (1 to 8)
		 * are checked, while space does not reach the command. contents may be empty but not null.
		 */
		public void printText(int x, int y, String font, String contents,
				Rotation rotation, int width, int height, int space)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			if (font == null || (font.length() != 1 && font.length() != 3)) {
				throw new IllegalArgumentException();
			}
			if (contents == null) {
				throw new IllegalArgumentException();
			}
			if (x < 0 || x > 9999) {
				throw new IllegalArgumentException();
			}
			if (y < 0 || y > 9999) {
				throw new IllegalArgumentException();
			}
			if (width < 1 || width > 8) {
				throw new IllegalArgumentException();
			}
			if (height < 1 || height > 8) {
				throw new IllegalArgumentException();
			}
			int rateCorrect = changneToBplaRotate(rotation);
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				// A one-character font becomes its char minus '0', so "2" sends the digit 2. A
				// three-character font is sent after a literal 9 together with width and height,
				// with no "000" field.
				if (font.length() == 1) {
					int fontType = font.charAt(0) - '0';
					String cmd = String.format("%d%d%d%d" + "000%04d%04d%s%c%c",
							rateCorrect, fontType, width, height, y, x, contents, CR,
							LF);
					mConnect.write(cmd);
				} else {
					String cmd = String.format("%d9%d%d%s%04d%04d%s%c%c", rateCorrect, width, height,
							font, y, x, contents, CR, LF);
					mConnect.write(cmd);
				}
			}
		}

		public void printTextAreaAlign(int xA, int yA, int xB, int yB,
				Area nAlign, String nText, int nFontHeight, int nFontStyle,
				int nFontType, boolean nReversePrint, boolean nTate, int nSpace,
				boolean nOrgx) throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new IllegalArgumentException("Not Supported");
		}

		public void printTextLineWrap(int nPosX, int nPosY, String nText,
				int nMaxWidth, int nMaxLine, int nFontSize, boolean nBold,
				boolean nReversePrint, int nSpace)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		/**
		 * Draws the three sides as separate lines of width arg6; each printLine call repeats its
		 * side across the columns.
		 */
		public void printTriangle(int arg0, int arg1, int arg2, int arg3,
				int arg4, int arg5, int arg6) throws IOException,
				InterruptedException {
			printLine(arg0, arg1, arg2, arg3, arg6);
			printLine(arg0, arg1, arg4, arg5, arg6);
			printLine(arg2, arg3, arg4, arg5, arg6);
		}

		public void  printWaterMark(int nPosX, int nPosY,
			   String nText, int nHeight, String nFaceName, int nOrientation,
			   int nSpace, int nTextStyle) throws IllegalArgumentException, IOException,
			   InterruptedException{
			   throw new IllegalArgumentException("Not Supported");
		}

		public void selectPrinterCodepage(int arg0) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public void setBarcode1DArea(int nPosX1, int nPosY1, int nPosX2,
				int nPosY2, Area nAlign, BarCodeType nBCType,
				Rotation nOrientation, String nBCData, int nBCHeight,
				HRIPosition nHRIPosition, int nBCWidth, int nBCRatio)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new IllegalArgumentException("Not Supported");

		}

		/**
		 * No validation; the values take effect on the next drawing call and on setLabelSize,
		 * which should therefore come after this call.
		 */
		public void setColumn(int arg0, int arg1) throws IOException {
			mColumn = arg0;
			mGap = arg1;
		}

		/**
		 * Returns a code instead of throwing: invalid input gives CEC_INVALID_PARAMETER and
		 * success gives CEC_SUCCESS. A one-character font sends "#A000" and its digit ("3" gives
		 * "#A0003"), a three-character font sends "#A9" and the name, and then the angle goes out
		 * with an explicit sign, so -45 gives "#B-045".
		 */
		public int setEnglishFont(String fontName, int angle)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			int iRet = CommandErrorCode.CEC_SUCCESS.getCommandErrorCode();
			String strCmd = "";
			int nStrLen = fontName.length();
			if (TextUtils.isEmpty(fontName) || angle < -999 || angle > 999) {
				iRet = CommandErrorCode.CEC_INVALID_PARAMETER.getCommandErrorCode();
				return iRet;
			}

			// Font names of length 2 or more than 3 return CEC_INVALID_PARAMETER without writing
			// anything.
			if ((nStrLen == 1) || (nStrLen == 3)) {
				// 指令构造
				if (nStrLen == 1) {
					int a = fontName.charAt(0) - '0';
					strCmd = String.format("#A" + "000" + "%01d" + "%c%c", a, CR,
							LF);
					mConnect.write(strCmd);
				} else {
					strCmd = String.format("#A" + "9" + "%s" + "%c%c", fontName, CR,
							LF);
					mConnect.write(strCmd);
				}

				if (angle < 0) {
					strCmd = String.format("#B" + "-" + "%03d" + "%c%c", (-angle), CR,
							LF);
					mConnect.write(strCmd);
				} else {
					strCmd = String.format("#B" + "+" + "%03d" + "%c%c", angle, CR,
							LF);
					mConnect.write(strCmd);
				}

				return iRet;
			} else {
				return CommandErrorCode.CEC_INVALID_PARAMETER.getCommandErrorCode();
			}

		}

		/**
		 * Sends STX "N" and then one write with the total width, the height, STX "L" and "A2". The
		 * total width is width * mColumn + (mColumn - 1) * mGap: width 400 with two columns and
		 * gap 16 gives 816, so "Kw0816" is sent. mLabelWidth is stored only after both writes
		 * succeed.
		 */
		public void setLabelSize(int width, int height) throws IOException, InterruptedException {
			mConnect.write(new String(new char[] {STX}) + "N" + CR + LF);
			int iTempValue = width * mColumn + (mColumn - 1) * mGap;
			mConnect.write(String.format(new String(new char[] {STX}) + "Kw" + "%04d" + CR + LF + STX + "c" + "%04d" + CR
							+ LF + STX + "L" + CR + LF + "A2" + CR + LF, iTempValue, height));
			mLabelWidth = width;
		}

		public void setMeasuringUnit(PrnUnit arg0) throws IOException {
			mUnit = arg0;
		}

		public void setMultiArea(int arg0, int arg1, int arg2, int arg3,
				Area arg4, String arg5, int arg6, int arg7, int arg8,
				boolean arg9, boolean arg10, int arg11)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		public void setTextArea(int nPosX1, int nPosY1, int nPosX2, int nPosY2,
				Area nAlign, int nFontStyle, String nText, int nFontHeight,
				int nFontType) throws IOException,
				InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		public void textMulti(int arg0, int arg1, String arg2, int arg3,
				int arg4, boolean arg5, boolean arg6, int arg7)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		public void textMulti(int nPosX, int nPosY, String nFontFace, int nHeight,
				int nSpace, int nWidth, boolean nReversePrint, boolean nTate, int nTextStyle)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		/**
		 * Converts the bitmap to one bit per dot, inverts it, clears the padding bits, and flips
		 * the rows top to bottom. It then sends the same image once per column between an SOH "68"
		 * line and an STX "72" line.
		 */
		public void printImage(int x, int y, Bitmap bitmap)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			if (bitmap == null) {
				throw new IllegalArgumentException();
			}
			/* 分配GB空间 */
			GRFCompress GRFIDS = new GRFCompress();
			// 左对齐，且为32倍数
			int iWidth = bitmap.getWidth();
			int h = bitmap.getHeight();
			// Each row is padded to a multiple of 32 dots and counted in bytes: width 100 rounds
			// up to 128 dots, which is 16 bytes per row.
			int iBytesPerLine = (iWidth + 31) / 32 * 32 / 8;
			byte[] bitGRF = new byte[iBytesPerLine * h];
			Arrays.fill(bitGRF, (byte) 0);
			// The converter fills the zeroed buffer; a negative return aborts with
			// IllegalArgumentException before anything is sent.
			int nRet = GRFIDS.ImageFormatConvert(bitmap, bitGRF);
			if (nRet < 0) {
				throw new IllegalArgumentException();
			}
			// Every byte is inverted, which also sets the padding bits; the next loop clears them
			// again.
			for (int i = 0; i < iBytesPerLine * h; i++) {
				bitGRF[i] = (byte) ~bitGRF[i];
			}
			// Bit masks indexed by column within a byte, most significant first, so column 0 of a
			// byte is BIT7.
			byte tempValue[] = { BIT7, BIT6, BIT5, BIT4, BIT3, BIT2, BIT1, BIT0 };
			for (int iTempValue = 0; iTempValue < h; iTempValue++) {

				// This loop visits only the padding columns, from iWidth up to the padded row end.
				// When the width is already a multiple of 32 it does nothing. In each byte holding a
				// padding column, only that column's bit is cleared, where the most
				// significant bit is the leftmost dot.
				for (int j = iWidth; j < iBytesPerLine * 8; j++) {
					int dTemp = j / 8 + iTempValue * iBytesPerLine;
					int dTemp1 = j % 8;
					bitGRF[dTemp] &= ~tempValue[dTemp1];
				}
			}

			byte byteTemp;
			int source;
			int destination;
			// Swaps row k with row h - 1 - k for the top half through a temporary row; when h is
			// odd the middle row stays in place.
			for (int iTempValue = 0; iTempValue < h / 2; iTempValue++) {
				byte[] temp = new byte[iBytesPerLine];
				source = iBytesPerLine * (h - iTempValue - 1);
				destination = iBytesPerLine * iTempValue;

				System.arraycopy(bitGRF, source, temp, 0, iBytesPerLine);
				System.arraycopy(bitGRF, destination, bitGRF, source, iBytesPerLine);
				System.arraycopy(temp, 0, bitGRF, destination, iBytesPerLine);
			}

			Thread.sleep(50);

			String cmd;
			cmd = SOH + "68" + CR + LF;
			mConnect.write(cmd);

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				// This header line ends with CR only, because the binary size and dot data follow
				// directly.
				cmd = "1Y" + "11" + "001" + String.format("%04d", y)
						+ String.format("%04d", x) + CR;
				mConnect.write(cmd);
				byte[] byteData = new byte[4];
				// Width in dots (the padded width) and height are each sent as two bytes, low byte
				// first: 128 dots gives 0x80, 0x00 and height 300 gives 0x2C, 0x01.
				byteData[0] = (byte) ((iBytesPerLine * 8) % 256);
				byteData[1] = (byte) ((iBytesPerLine * 8) / 256);
				byteData[2] = (byte) (h % 256);
				byteData[3] = (byte) (h / 256);

				mConnect.write(byteData);

				mConnect.write(bitGRF);

				mConnect.write("" + CR + LF);
			}
			cmd = STX + "72" + CR + LF;
			mConnect.write(cmd);

		}

	}

	/**
	 * Stored label formats are not supported; all three methods throw
	 * BarFunctionNoSupportException.
	 */
	public class LabelFormatBPLA implements ILabelFormat {

		public void downloadFormat(String arg0) throws FileNotFoundException,
				IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public void printStoredFormat(String arg0, Map<String, String> arg1)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public void downloadFormat(byte[] data) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

	}

	/**
	 * Sends BMP and PCX image files to the printer; TrueType download is not supported.
	 */
	public class LabelImageAndFontBPLA implements ILabelImageAndFont {

		/* 1-bit, single-plane PCX check */
		private boolean isBlackWhitePCX(byte[] bytes) {
			char cTempValue, cValue;

			// The header bytes checked follow the PCX layout: the marker at offset 0, bits per
			// pixel at offset 3, and the plane count at offset 65. An array shorter than 66 bytes
			// that starts with 0x0a throws ArrayIndexOutOfBoundsException.
			if (bytes[0] == 0x0a) /* test is PCX type */
			{
				cTempValue = (char) bytes[3];
				cValue = (char) bytes[65];
				if ((cTempValue == 0x01) && (cValue == 0x01))
					return true;
			}
			return false;
		}

		/**
		 * Reads the file into an array sized by available() and passes it to the byte overload. A
		 * BarFunctionNoSupportException from that call is printed and swallowed, so the caller
		 * sees a normal return.
		 */
		public void downloadBMP(String filename, String pictureName)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException,
				BarFunctionNoSupportException {
			if (pictureName == null) {
				throw new IllegalArgumentException();
			}
			int iFileLenth;
			iFileLenth = 0;

			FileInputStream in = new FileInputStream(filename);
			iFileLenth = in.available();
			byte[] bytes = new byte[iFileLenth];
			while (in.read(bytes) > 0) {

			}
			in.close();
			try {
				downloadBMP(bytes, pictureName);
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Reads the file the same way as downloadBMP(String, String) and hands the bytes to the
		 * PCX overload, which checks the name prefix and the PCX header.
		 */
		public void downloadPCX(String filename, String pictureName)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException {
			if (pictureName == null) {
				throw new IllegalArgumentException();
			}
			int iFileLenth;
			iFileLenth = 0;

			FileInputStream in = new FileInputStream(filename);
			iFileLenth = in.available();
			byte[] bytes = new byte[iFileLenth];
			while (in.read(bytes) > 0) {

			}
			in.close();
			try {
				downloadPCX(bytes, pictureName);
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}

		}

		public void downloadTTF(String arg0, String arg1)
				throws FileNotFoundException, IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public void downloadTTF(byte[] data, String name) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * A name starting with 'R' selects module 'A' and any other first character selects 'B';
		 * an empty name makes charAt(0) throw StringIndexOutOfBoundsException. Text up to the last
		 * backslash is dropped, and with no backslash lastIndexOf gives -1, so the whole name is
		 * sent. The header line, the raw bytes and then STX "H" are written in that order.
		 */
		public void downloadBMP(byte[] contents, String pictureName)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if (pictureName == null) {
				throw new IllegalArgumentException();
			}
			if (contents == null) {
				throw new IllegalArgumentException();
			}
			String cmd;
			char saveType;
			if (pictureName.charAt(0) == 'R') {
				saveType = 'A';
			} else {
				saveType = 'B';
			}
			int pos = pictureName.lastIndexOf("\\");

			cmd = String.format(SOH
							+ "D" + "%c%c" + STX + "I" + "%c" + "B" + "%s" + "%c", CR,
					LF, saveType, pictureName.substring(pos+1, pictureName.length()), CR);
			mConnect.write(cmd);
			mConnect.write(contents);
			cmd = STX + "H" + CR + LF;
			mConnect.write(cmd);
		}

		/**
		 * Stricter than downloadBMP: the name must start with 'R' (module 'A') or 'E' (module
		 * 'B'), and the data must pass the one-bit single-plane PCX check. The type letter is 'P'
		 * instead of 'B'.
		 */
		public void downloadPCX(byte[] contents, String pictureName)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if (pictureName == null) {
				throw new IllegalArgumentException();
			}
			if (contents == null) {
				throw new IllegalArgumentException();
			}
			String cmd;
			char saveType;
			if (pictureName.charAt(0) != 'R' && pictureName.charAt(0) != 'E') {
				throw new IllegalArgumentException();
			}
			if (isBlackWhitePCX(contents) == false) {
				throw new IllegalArgumentException();
			}
			if (pictureName.charAt(0) == 'R') {
				saveType = 'A';
			} else {
				saveType = 'B';
			}
			int pos = pictureName.lastIndexOf("\\");

			cmd = String.format(SOH
							+ "D" + "%c%c" + STX + "I" + "%c" + "P" + "%s" + "%c", CR,
					LF, saveType, pictureName.substring(pos+1, pictureName.length()), CR);
			mConnect.write(cmd);
			mConnect.write(contents);
			cmd = STX + "H" + CR + LF;
			mConnect.write(cmd);
		}

	}

	/**
	 * Queries the printer and reads its replies; the boolean status methods each send a fresh
	 * status request and then test one or more flags of the shared status record.
	 */
	public class LabelQueryBPLA implements ILabelQuery {

		@Override
		public int getPrinterStatus(byte[] arg0) throws IOException,
				InterruptedException {
			throw new IOException("Not Supported");
		}

		/**
		 * Sends a listing command, collects the raw reply within five seconds, and returns the
		 * file-name lines of each RAM or FLASH module. Each name is followed by CR LF, after a
		 * leading CR LF. The result starts as CR LF and is only ever extended, so it is never
		 * null, and splitting on CR LF gives an empty first element that callers skip by starting
		 * at index 1.
		 */
		private String FileCmdExplain(String cmd) throws SocketTimeoutException,
				IOException, InterruptedException {
			mConnect.write(cmd);
			String explainResult = "";
			String tmpAllResponse = new String();
			/* 从设备读取数据 */
			byte mReadSize[] = new byte[2048];
			int iReadLen;
			// read for at most five seconds
			long star = System.currentTimeMillis() + 1000 * 5;
			String tmpResponse = "";
			String dataCmd = "";
			String cmdIpfshd = "";
			int flag = 0;

			// The loop waits at most five seconds. It appends only the bytes each read returns
			// and stops at the first empty read after data has arrived.
			while (star >= System.currentTimeMillis()) {
				iReadLen = mConnect.read(mReadSize);
				if (iReadLen > 0) {
					tmpResponse = new String(mReadSize, 0, iReadLen);
					tmpAllResponse += tmpResponse;
					// Pauses 100 ms after each non-empty chunk, so the next read can collect more
					// of the reply before an empty read ends the loop.
					SystemClock.sleep(100);
				} else if (tmpAllResponse.length() > 0) {
					break;
				}
			}
			// 处理数据
			explainResult = "\r\n";
			// At each LF, with flag 0 the code looks only for a "MODULE: RAM" or "MODULE: FLASH"
			// header, which sets flag 1. While flag is 1, each following line up to the next CR LF
			// is taken as a file name until an "AVAILABLE BYTES IN MODULE: " line resets flag to
			// 0. For "MODULE: RAM", "LOGO1", "AVAILABLE BYTES IN MODULE: ..." the result holds
			// LOGO1 only.
			for (int i = 0, tmpSize = tmpAllResponse.length(); i < tmpSize; i++) {
				if (tmpAllResponse.charAt(i) == 0x0A) {
					if (0 == flag) {
						if (tmpAllResponse.startsWith("MODULE: RAM" + "\r\n", i + 1)
								|| tmpAllResponse.startsWith("MODULE: FLASH"
										+ "\r\n", i + 1)) {
							flag = 1;
						}
						continue;
					}
					if (tmpAllResponse.startsWith("AVAILABLE BYTES IN MODULE: ", i + 1)) {
						tmpAllResponse.charAt(i + 28);
						flag = 0;
						continue;
					}
					// collect the file name line
					dataCmd = tmpAllResponse.substring(i + 1);
					String[] split2 = dataCmd.split("\r\n");
					dataCmd = split2[0];
					cmdIpfshd = explainResult;
					cmdIpfshd += dataCmd + "\r\n";
					explainResult = cmdIpfshd;
				}
			}
			// 处理最终数据
			if (tmpAllResponse.startsWith("\r\n")) {
				tmpAllResponse = tmpAllResponse.substring(1);
			}
			if (tmpAllResponse.endsWith("\r\n")) {
				tmpAllResponse = tmpAllResponse.substring(0,
						tmpAllResponse.length() - 3);
			}
			return explainResult;
		}

		/**
		 * Reads one line into a 64-byte buffer and drops the last two characters of the read, the
		 * CR LF terminator; an empty read returns null.
		 */
		public String getFirmwareVersion() throws IOException,
				InterruptedException {
			String cmd = new String(STX  + "v" + CR + LF);
			mConnect.write(cmd);
			byte buf[] = new byte[64];
			int iRet = mConnect.readDataToString(buf, "\r\n");
			if (iRet <= 0) {
				return null;
			}
			String str = new String(buf);
			return str.substring(0, iRet - 2);
		}

		/**
		 * Names come from the lines after the leading empty element and are trimmed, so "  F1 " is
		 * stored as "F1"; duplicates across modules collapse in the set.
		 */
		public Set<String> getFontFileName() throws IOException,
				InterruptedException {
			String cmd;

			HashSet<String> FileName = new HashSet<String>();
			cmd = STX + "WF" + CR + LF;
			cmd = FileCmdExplain(cmd);
			if (null == cmd) {
				return FileName;
			}

			// 处理最终数据
			String[] names = cmd.split("\r\n");
			for (int i = 1; i < names.length; i++) {
				FileName.add(names[i].trim());
			}
			return FileName;
		}

		public String getFormatFileContent(String arg0) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public Set<String> getFormatFileName() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * Same listing as getFontFileName with "WG", but the names are not trimmed.
		 */
		public Set<String> getImageFileName() throws IOException,
				InterruptedException {
			String cmd;
			cmd = STX + "WG" + CR + LF;

			HashSet<String> FileName = new HashSet<String>();
			cmd = FileCmdExplain(cmd);
			if (null == cmd) {
				return FileName;
			}
			String[] names = cmd.split("\r\n");
			for (int i = 1; i < names.length; i++) {
				FileName.add(names[i]);
			}
			return FileName;
		}

		/**
		 * Returns the hexadecimal reply to the "Ke38" read as an int, through getEEPValue.
		 */
		public int getLabellength() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			String cmd;
			cmd = new String(STX  + "Ke38" + CR + LF);
			return getEEPValue(cmd);
		}

		/**
		 * Tests BIT6 of the value read back, the same bit setPaperMode sets for Continue: 0x40
		 * gives Continue and 0x00 gives NotContinue.
		 */
		public PaperMode getPaperMode() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			int PaperMode = 0;
			String cmd;
			cmd = new String(STX  + "Ke1D" + CR + LF);
			PaperMode = getEEPValue(cmd);
			if (0 != (PaperMode & BIT6)) {
				return com.ralvedex.sdk.barcode.enumeration.PaperMode.Continue;
			} else {
				return com.ralvedex.sdk.barcode.enumeration.PaperMode.NotContinue;
			}
		}

		public int getPrintDensity() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public PrinterDirection getPrintDirection() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public PrintMethod getPrintMethod() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public PrintMode getPrintMode() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public int getPrintSpeed() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public int getPrintVerticalOffset() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public InstructionType getPrinterLanguage() {
			return InstructionType.BPLA;
		}

		/**
		 * Sends 0x1D, 'I' and 0x99 with CR LF and reads one line. The name is the text before the
		 * last ')'; a reply without ')' makes lastIndexOf return -1 and substring throw
		 * StringIndexOutOfBoundsException.
		 */
		public String getPrinterName() throws IOException, InterruptedException {
			String cmd = new String(new char[] { 0x1D, 'I', (char) 0x99 }) + CR
					+ LF;
			mConnect.write(cmd);

			byte bug[] = new byte[64];
			int length = mConnect.readDataToString(bug, "\r\n");
			if (length <= 0) {
				return null;
			}
			String ret = new String(bug);
			return ret.substring(0, ret.lastIndexOf(")"));
		}

		/**
		 * Sends SOH "H", reads up to 256 bytes, and sets eight flags from bits of the first two
		 * bytes. A read of nothing returns 1 and leaves the flags from the previous call. A
		 * one-byte reply leaves bReadBuf[1] at zero from allocation, which clears the four
		 * second-byte flags.
		 */
		public int getPrinterStatus() throws IOException, InterruptedException {
			mConnect.write(String.format("%cH%c%c", SOH, CR, LF));
			byte[] bReadBuf = new byte[256];
			int iRet = mConnect.read(bReadBuf);
			if (iRet <= 0) {
				return 1;
			}
			// Bits of the first byte: 0x40 paper out, 0x20 ribbon, 0x80 stored in NumberOfFormats,
			// 0x04 pause. The second byte gives 0x80 diagnostic mode, 0x20 over temperature, 0x08
			// head up, and 0x04 cutter error.
			if ((bReadBuf[0] & 0x40) == 0x40) {
				pHSPara.PaperOutFlag = 1;
			} else {
				pHSPara.PaperOutFlag = 0;
			}
			if ((bReadBuf[0] & 0x20) == 0x20) {
				pHSPara.RibbonFlag = 1;
			} else {
				pHSPara.RibbonFlag = 0;
			}
			if ((bReadBuf[0] & 0x80) == 0x80) {
				pHSPara.NumberOfFormats = 1;
			} else {
				pHSPara.NumberOfFormats = 0;
			}
			if ((bReadBuf[0] & 0x04) == 0x04) {
				pHSPara.PauseFlag = 1;
			} else {
				pHSPara.PauseFlag = 0;
			}
			if ((bReadBuf[1] & 0x80) == 0x80) {
				pHSPara.ComDiagnosticModeFlag = 1;
			} else {
				pHSPara.ComDiagnosticModeFlag = 0;
			}
			if ((bReadBuf[1] & 0x20) == 0x20) {
				pHSPara.OverTemperatureRange = 1;
			} else {
				pHSPara.OverTemperatureRange = 0;
			}
			if ((bReadBuf[1] & 0x08) == 0x08) {
				pHSPara.PrintHeadPutUp = 1;
			} else {
				pHSPara.PrintHeadPutUp = 0;
			}
			if ((bReadBuf[1] & 0x04) == 0x04) {
				pHSPara.CutterError = 1;
			} else {
				pHSPara.CutterError = 0;
			}
			return 0;
		}

		/**
		 * Sends the same "WF" listing as getFontFileName but reads once, up to CR LF, into 300
		 * bytes. For each line containing "RAM" or "FLASH" it parses the number from index 1 up to
		 * the character before "bytes". In " 51200 bytes RAM", "bytes" starts at 7, so
		 * substring(1, 6) gives 51200. A matching line without "bytes" or with non-digits throws,
		 * and an empty read returns null.
		 */
		public Map<String, Integer> getRemainingMemory() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			mConnect.write(new String(new char[] { STX }) + "WF" + CR + LF);
			StringBuffer strBuffer = new StringBuffer();
			String str = null;
			byte[] buf = new byte[300];
			int iRet = mConnect.readDataToString(buf, "\r\n");
			if (iRet <= 0) {
				return null;
			}
			str = new String(buf);
			Thread.sleep(300);
			int num = 0;
			strBuffer.append(str.substring(0, iRet));
			String[] str1 = { "RAM", "FLASH" };
			str = strBuffer.toString();
			String[] str2 = str.split("\r\n");

			for (int i = 0; i < str2.length; i++) {
				for (int j = 0; j < 2; j++) {
					if (str2[i].indexOf(str1[j]) >= 0) {
						num = str2[i].indexOf("bytes");
						String aa = str2[i].substring(1, num - 1).trim();
						map.put(str1[j], new Integer(aa));
					}
				}
			}
			return map;
		}

		public int getResolution() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public SensorMode getSensorMode() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public String getSDKVersion() {
			String sdkVersion = new String("1.0");
			return sdkVersion;
		}

		public String getSerialNumber() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");

		}

		public int getTearOffset() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		public int getprintHorizontalOffset() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		/**
		 * Always false; the status reply is not consulted.
		 */
		public Boolean hasOtherError() throws IOException, InterruptedException {

			return false;
		}

		public Boolean isCutterError() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.CutterError == 1) {
				return true;
			} else {
				return false;
			}
		}

		public Boolean isHeadOpened() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.PrintHeadPutUp == 1) {
				return true;
			} else {
				return false;
			}
		}

		public Boolean isHeadTooHot() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.OverTemperatureRange == 1) {
				return true;
			} else {
				return false;
			}
		}

		public Boolean isPaperNearOut() throws IOException, InterruptedException {
			return false;
		}

		public Boolean isPaperOut() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.PaperOutFlag == 1) {
				return true;
			} else {
				return false;
			}
		}

		public Boolean isPaused() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.PauseFlag == 1) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Reports busy when the first status byte has bit 0x80 set, which getPrinterStatus stores
		 * in NumberOfFormats.
		 */
		public Boolean isPrinterBusy() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.NumberOfFormats != 0) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Refreshes the status, then reports ready only when none of pause, paper out, over
		 * temperature, head up, buffer full and ribbon is set to 1.
		 */
		public Boolean isReadyToPrint() throws IOException, InterruptedException {
			getPrinterStatus();
			if ((pHSPara.PauseFlag == 1) || (pHSPara.PaperOutFlag == 1)
					|| (pHSPara.OverTemperatureRange == 1)
					|| (pHSPara.PrintHeadPutUp == 1) || (pHSPara.BufferFull == 1)
					|| (pHSPara.RibbonFlag == 1)) {
				return false;
			} else {
				return true;
			}
		}

		public Boolean isReceiveBufferFull() throws IOException,
				InterruptedException {
			getPrinterStatus();
			if (pHSPara.BufferFull == 1) {
				return true;
			} else {
				return false;
			}
		}

		public Boolean isRibbonNearOut() {
			return false;
		}

		public Boolean isRibbonOut() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.RibbonFlag == 1) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Names the command language of this class; getPrinterLanguage returns the matching
	 * InstructionType.
	 */
	public String toString() {
		return new String("BPLA");
	}

}
