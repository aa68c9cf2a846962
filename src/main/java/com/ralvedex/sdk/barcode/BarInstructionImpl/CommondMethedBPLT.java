/*
 * Turns the SDK's label-printer interface calls into text commands for one printer command set and
 * writes them over a single DeviceConnect. The outer object is created with builder and holds the
 * connection, the column layout and the last parsed printer status. Its inner classes share that
 * state: format, image and font download, configuration, control, editing and querying. The
 * drawing methods in the edit class repeat their command once per configured column, so setColumn
 * and then setLabelSize should be called before drawing. Queries write a request and parse the
 * reply, either as a hex value through getEEPValue or as status bytes cached by getPrinterStatus.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import app.dialog.ActionHandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.session.c_2;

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
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CommondMethedBPLT {

	private int mDPI = 203;
	private PrnUnit mUnit = PrnUnit.Dot;

	/**
	 * Number of labels placed side by side. Every drawing loop in LabelEditBPLT runs this many
	 * times. It starts at 1, so drawing works before setColumn is called.
	 */
	private int mColumn = 1;
	/**
	 * Gap in dots between two adjacent column labels. It is added to mLabelWidth to find the x
	 * shift for each further column.
	 */
	private int mGap = 0;
	/**
	 * Width of one label, stored by setLabelSize. Until that call it is 0, so each extra column is
	 * shifted by mGap alone.
	 */
	private int mLabelWidth;

	private DeviceConnect mConnect = null;

	/**
	 * Set to true only by getPrinterStatus, when the reply's second byte is 0x40. It is cleared at
	 * the start of every status reply that is successfully read.
	 */
	private boolean isReadyFlag=false;//是否准备好打印
	/**
	 * Status flags that getPrinterStatus resets with init() and then fills from the reply bytes.
	 * When a status read gets no reply the old values stay, so the is... queries then report the
	 * previous status.
	 */
	private BarPrintQuery pHSPara = new BarPrintQuery();
	
	private DataProcess data_proc = new DataProcess();

	private CommondMethedBPLT(DeviceConnect connect) {
		mConnect = connect;
	}

	/**
	 * The constructor is private, so this is the only way to create an instance. Each call gets
	 * its own column layout and status cache around the given connection.
	 */
	public static CommondMethedBPLT builder(DeviceConnect connect) {
		CommondMethedBPLT impl = new CommondMethedBPLT(connect);
		return impl;
	}

	@Override
	public String toString() {
		String Description = new String("BPLT");
		return Description;
	}
	
	/**
	 * Sends a query string, then CRLF, and reads one CRLF-terminated reply into a 1024-byte
	 * buffer. It returns four reply characters parsed as a hex number. An empty reply or a failed
	 * read (length 0 or less) raises IllegalArgumentException.
	 */
	public int getEEPValue(String name)
			throws IOException, InterruptedException {

		mConnect.write(name);
		
		mConnect.write("\r\n");
		byte[] data = new byte[1024];

		int length = mConnect.readDataToString(data, "\r\n");
		if (length <= 0)
			throw new IllegalArgumentException();

		// For replies longer than six bytes, the four characters just before the last two bytes
		// are used. For example, a 10-byte reply "0000001E\r\n" copies indices 4 to 7, "001E",
		// giving 30. Shorter replies use their first four bytes.
		byte[] bytetmp = new byte[4];
		if (length > 6)
			System.arraycopy(data, length - 6, bytetmp, 0, 4);
		else
			System.arraycopy(data, 0, bytetmp, 0, 4);

		String val = new String(bytetmp);

		// Radix 16 parsing throws NumberFormatException when the four characters are not all hex
		// digits.
		int eepval = Integer.valueOf(val, 16);

		return eepval;
	}
	
	/**
	 * Every method throws BarFunctionNoSupportException and sends nothing, so callers must handle
	 * that exception for stored formats.
	 */
	public class LabelFormatBPLT implements ILabelFormat {
		@Override
		public void downloadFormat(String fileName)
				throws FileNotFoundException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printStoredFormat(String formatName,
				Map<String, String> text) throws IOException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void downloadFormat(byte[] bytes) throws IllegalArgumentException,
				IOException, InterruptedException, BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}
	}

	/**
	 * The file-name overloads read the whole file and hand the bytes to the matching byte-array
	 * overload. That overload writes a ~DY header carrying the slot and the payload length, then
	 * the raw bytes. The two letters after the name in each header differ per file kind.
	 */
	public class LabelImageAndFontBPLT implements ILabelImageAndFont {
		@Override
		public void downloadBMP(String fileName, String slot)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException, BarFunctionNoSupportException {
			
			// The slot is checked before the file is opened, so a null slot fails without touching
			// the file system.
			if (slot == null)
				throw new IllegalArgumentException();

			FileInputStream in = new FileInputStream(fileName);

			// The buffer is sized from available(), and the loop keeps reading until read reports
			// no more data.
			byte[] data = new byte[in.available()];

			@SuppressWarnings("unused")
			int n = 0;
			while ((n = in.read(data)) > 0) {
			}

			in.close();
			downloadBMP(data, slot);
		}

		@Override
		public void downloadPCX(String fileName, String slot)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException {
			
			if (slot == null)
				throw new IllegalArgumentException();

			FileInputStream in = new FileInputStream(fileName);

			byte[] data = new byte[in.available()];

			@SuppressWarnings("unused")
			int n = 0;
			while ((n = in.read(data)) > 0) {
			}

			in.close();
			downloadPCX(data, slot);
		}

		@Override
		public void downloadTTF(String fileName, String slot)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException, BarFunctionNoSupportException {
			
			if (slot == null)
				throw new IllegalArgumentException();

			FileInputStream in = new FileInputStream(fileName);

			byte[] data = new byte[in.available()];

			@SuppressWarnings("unused")
			int n = 0;
			while ((n = in.read(data)) > 0) {
			}

			in.close();
			downloadTTF(data, slot);
		}

		@Override
		public void downloadTTF(byte[] data, String slot)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			if (slot == null)
				throw new IllegalArgumentException();
			if (data == null)
				throw new IllegalArgumentException();

			// The slot is split into its first character and the text from its third character on,
			// so the second character is skipped. For example, "E:ARIAL.TTF" sends "E" and
			// "ARIAL.TTF". A slot shorter than two characters throws
			// StringIndexOutOfBoundsException.
			mConnect.write(String.format("~DY%s:%s,b,T,%d,,",
					slot.substring(0, 1), slot.substring(2, slot.length()),
					data.length));

			// A failure while writing the font bytes is printed and swallowed. By then the header
			// has already been sent, so the caller sees no error.
			try {
				mConnect.write(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void downloadBMP(byte[] data, String slot)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			if (slot == null)
				throw new IllegalArgumentException();
			if (data == null)
				throw new IllegalArgumentException();

			mConnect.write(String.format("~DY%s:%s,B,B,%d,,",
					slot.substring(0, 1), slot.substring(2, slot.length()),
					data.length));

			mConnect.write(data);
		}

		@Override
		public void downloadPCX(byte[] data, String slot)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			if (slot == null)
				throw new IllegalArgumentException();
			if (data == null)
				throw new IllegalArgumentException();

			mConnect.write(String.format("~DY%s:%s,B,X,%d,,",
					slot.substring(0, 1), slot.substring(2, slot.length()),
					data.length));

			mConnect.write(data);
		}
	}

	/**
	 * Each setting is sent at once as its own CRLF-terminated command. Nothing is cached locally,
	 * and the query class reads settings back from the printer instead.
	 */
	public class LabelConfigBPLT implements ILabelConfig {

		@Override
		public void deleteFile(String name) throws IllegalArgumentException,
				IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			if (name == null)
				throw new IllegalArgumentException();

			// The name is wrapped in double quotes inside the KILL command, so a name containing a
			// quote changes the command text.
			mConnect.write(new String("KILL \"") + name + new String("\"\r\n"));

		}

		@Override
		public void formatFlash() throws IOException, InterruptedException {
			

			// Two KILL commands are sent in one write, one with the wildcard alone and one with
			// the F, prefix.
			mConnect.write(new String("KILL \"*\"\r\nKILL F,\"*\"\r\n"));

		}

		@Override
		public void restoreDefaults() throws IOException, InterruptedException {
			
			mConnect.write(new String("INITIALPRINTER\r\n"));

		}

		@Override
		public void setClock(Calendar time) throws IOException,
				InterruptedException {

			// One write sets six clock variables. Calendar months start at 0, so one is added, and
			// HOUR_OF_DAY gives the 24-hour value.
			mConnect.write(String
					.format("@YEAR = \"%d\"\r\n@MONTH = \"%d\"\r\n@DATE = \"%d\"\r\n@HOUR = \"%d\"\r\n@MINUTE = \"%d\"\r\n@SECOND = \"%d\"\r\n",
							time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1,
							time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY),
							time.get(Calendar.MINUTE), time.get(Calendar.SECOND)));
		}

		@Override
		public void setLabelOffset(int horizontal, int vertical)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {

			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setPaperMode(PaperMode type) throws IOException,
				InterruptedException {
			
			String command = null;
			// MarkSensing and Continue both use GAP, with 2 mm and 0 respectively. Every other
			// mode, null included, falls through to the BLINE command.
			if (type == PaperMode.MarkSensing) {
				command = "GAP 2 mm,0\r\n";
			} else if (type == PaperMode.Continue) {
				command = "GAP 0,0\r\n";
			} else {
				command = "BLINE 2 mm,0\r\n";
			}

			mConnect.write(command);

		}

		@Override
		public void setPrintDensity(int level) throws IOException,
				InterruptedException {

			// The requested level is snapped to the nearest table entry, and the index of that
			// entry, not the level itself, is sent.
			byte[] mEnergy = { 0, 1, 2, 3, 4, 5,
		            6,  8, 12, 14, 15, 16, 18, 20, 
		            26, 30};
			
			// The default of 6 is kept for negative levels, which match no table interval. Levels
			// above 30 become 30.
			int nInputEnergy = 6;	
			if(level>30)nInputEnergy=30;
			// The search scans adjacent pairs, and a tie goes to the lower index. For example,
			// level 10 lies between 8 (index 7) and 12 (index 8). Since 10-8 is not greater than
			// 12-10, DENSITY 7 is sent.
			for(int i=0;i<15;i++)
			{
			 if(level>=mEnergy[i] && level<=mEnergy[i+1] )
			 {
			  if(level-mEnergy[i] > mEnergy[i+1]-level )
			  {
			    nInputEnergy = i+1;
			  }
			  else
			  {
			    nInputEnergy = i;
			  }
			  break;
			 }
			}
			
			String cmd = null;
			cmd = String.format("DENSITY %d\r\n", nInputEnergy);

			mConnect.write(cmd);

		}

		@Override
		public void setPrintDirection(PrinterDirection direction)
				throws IOException, InterruptedException {
			
			String command1 = null;
			if (direction == PrinterDirection.Normal) {
				command1 = "DIRECTION 0,0\r\n";
			} else {
				command1 = "DIRECTION 1,0\r\n";
			}

			mConnect.write(command1);

		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method)
				throws IOException, InterruptedException {
			
			// The mode and the method each send at most one command. A value matching none of the
			// branches, null included, adds nothing for that part.
			if (mode == PrintMode.TearOff) {
				c_2.h("SET TEAR ON\r\n", mConnect);
			} else if (mode == PrintMode.PeelOff) {
				c_2.h("SET PEEL ON\r\n", mConnect);
			} else if (mode == PrintMode.Rewind) {
				c_2.h("SET TEAR OFF\r\n", mConnect);
			} else if (mode == PrintMode.Cutter) {
				c_2.h("SET CUTTER BATCH\r\n", mConnect);
			}

			if (method == PrintMethod.DirectThermal) {
				c_2.h("SET RIBBON OFF\r\n", mConnect);
			} else if (method == PrintMethod.ThermalTransfer) {
				c_2.h("SET RIBBON ON\r\n", mConnect);
			}

		}

		@Override
		public void setPrintSpeed(int speed) throws IOException,
				InterruptedException {
			
			 // Speeds below 1 are raised to 1. There is no upper bound, so larger values go to the
			 // printer unchanged.
			 if ( speed < 1 )
				  speed = 1;
			 
			 String cmd = String.format("SPEED %d\r\n", speed);
			 mConnect.write(cmd);

		}

		@Override
		public void setReference(int leftOffset, int topOffset)
				throws IOException, BarFunctionNoSupportException {
			
			// The interrupt is caught here, so only IOException can leave this method.
			try
			{
			String command = String.format("REFERENCE %d,%d\r\n", leftOffset,
					topOffset);
			mConnect.write(command);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}

		}

		/**
		 * Both of the longer setPrintMode overloads throw instead of writing. Only the
		 * two-argument form sends commands.
		 */
		@Override
		public void setPrintMode(PrintMode mode, PaperMode paperMode,
				PrintMethod method) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method,
				int cuttingPos) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}
	}

	/**
	 * Each action is one short command. Feed and reboot are prefixed with a lone ESC byte (27),
	 * and cancelPrint and selfCheck throw.
	 */
	public class LabelControlBPLT implements ILabelControl {

		@Override
		public void PrintConfiguration() throws IOException,
				InterruptedException {
			
			mConnect.write(new String("SELFTEST\r\n"));

		}

		@Override
		public void calibrate() throws IOException, InterruptedException {
			
			mConnect.write(new String("AUTODETECT\r\n"));

		}

		@Override
		public void cancelPrint() throws IllegalArgumentException, IOException,
				InterruptedException {
			
			throw new IOException("Not Supported");

		}

		@Override
		public void cut() throws IOException, InterruptedException {
			

			mConnect.write(new String("CUT\r\n"));

		}

		@Override
		public void feedLabel() throws IOException, InterruptedException {
			
			// The ESC byte goes out in its own write, ahead of the command text that follows it.
			byte[] endcode = { 27 };
			mConnect.write(endcode);
			mConnect.write(new String("!F\r\n"));

		}

		@Override
		public void print(int quantity, int copies)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			// Negative counts are rejected before anything is written. For example, print(3, 0)
			// sends "PRINT 3" and print(3, 2) sends "PRINT 3,2".
			if (quantity < 0)
				throw new IllegalArgumentException();
			if (copies < 0)
				throw new IllegalArgumentException();

			String cmd = null;
			if (copies == 0)
				cmd = String.format("PRINT %d\r\n", quantity);
			else
				cmd = String.format("PRINT %d,%d\r\n", quantity, copies);

			mConnect.write(cmd);

		}

		@Override
		public void printSelfCheckingPaper() throws IOException,
				InterruptedException {
			
			mConnect.write("SELFTEST\r\n");

		}

		@Override
		public void reboot() throws IOException, InterruptedException {
			
			byte[] endcode = { 27 };
			mConnect.write(endcode);
			mConnect.write(new String("!C\r\n"));

		}

		@Override
		public void selfCheck() throws IOException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}
	}

	/**
	 * Builds label content from commands. Most draw methods loop over mColumn and shift x by
	 * mLabelWidth + mGap before every pass after the first, so one call prints the element on each
	 * label across the row.
	 */
	public class LabelEditBPLT implements ILabelEdit {

		@Override
		public void clearPrintBuffer() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			c_2.h("CLS\r\n", mConnect);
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
		 * Sends a BARCODE header whose symbology name comes from the BarCodeType switch, then the
		 * data in double quotes, then CRLF. The block is repeated once per column.
		 */
		@Override
		public void printBarcode1D(int x, int y, BarCodeType type,
				Rotation rotation, byte[] data, int narrowBarWidth,
				HRIPosition hriPos, int wideBarWidth, int barcodeHeight)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {

			if (data == null)
				throw new IllegalArgumentException();

			String barcode = null;
			int angle = 0;
			angle = 0;
			// Rotation0 and any value not listed leave the angle at 0. The other three map to 90,
			// 180 and 270 degrees.
			if (rotation != Rotation.Rotation0) {
				if (rotation == Rotation.Rotation90)
					angle = 90;
				else if (rotation == Rotation.Rotation180)
					angle = 180;
				else if (rotation == Rotation.Rotation270)
					angle = 270;
			}

			// The column shift builds on itself. For example, with x=10, mLabelWidth=400 and
			// mGap=16, the passes use x=10, 426 and 842.
			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;
				
				switch (type) {
				case UPCA:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"UPCA", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case UPCE:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"UPCE", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case CodeEAN8:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"EAN8", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case CodeEAN13:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"EAN13", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case ITF25:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"25C", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case CODABAR:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"CODA", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case Code39:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"39", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case Code93:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"93", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				case Code128:
					barcode = String.format(
							"BARCODE %d,%d,\"%s\",%d,%d,%d,%d,%d,", x, y,
							"128", narrowBarWidth, hriPos.getType(), angle,
							wideBarWidth, barcodeHeight);
					break;
				default:
					barcode = null;
					break;
				}
				mConnect.write(barcode);
				
				c_2.h("\"", mConnect);
				// A failed data write is printed and swallowed, and the closing quote and CRLF are
				// still sent.
				try {
					mConnect.write(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				String endcode = "\"\r\n";
				mConnect.write(new String(endcode));
			}
		}

		@Override
		public void printBarcode1DAreaAlign(int x1, int y1, int x2, int y2,
				Area textAreaPosition, BarCodeType type, Rotation rotation,
				String content, int narrowBarWidth, HRIPosition hriPos,
				int wideBarWidth, int barcodeHeight, boolean hasHRI)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			throw new IllegalArgumentException("Not Supported");

		}

		@Override
		public void printBarcodeDataMatrix(int x, int y, Rotation rotation,
				String data, int rows, int columns, int moduleSize)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			// A moduleSize below 1 is rejected. The row and column count pair must also pass
			// DataProcess.ValidRowsColumnsDM before any command is written.
			if (data == null || moduleSize < 1)
				throw new IllegalArgumentException();

			if (!new DataProcess().ValidRowsColumnsDM(rows, columns))
				throw new IllegalArgumentException();

			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;

				// The rotation is sent with its getRotation value after the R, unlike QR, which
				// multiplies that value by 90.
				String barcode = String.format(
						"DMATRIX %d,%d,%d,%d,X%d,R%d,%d,%d", x, y, 0, 0,
						moduleSize, rotation.getRotation(), rows, columns);

				mConnect.write(barcode);
				
				c_2.h("\"", mConnect);
				mConnect.write(data);
				String endcode = "\"\r\n";
				mConnect.write(new String(endcode));

			}
		}

		@Override
		public void printBarcodeMaxiCode(int x, int y, String data, int mode)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printBarcodePDF417(int x, int y, Rotation rotation,
				String data, int errorLevel, int moduleWidth,
				int moduleHeight, int rows, int columns)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			if (data == null)
				throw new IllegalArgumentException();

			// The angle is derived once, before the column loop, because it does not depend on the
			// column.
			int angle = 0;

			angle = 0;
			if (rotation != Rotation.Rotation0) {
				if (rotation == Rotation.Rotation90)
					angle = 90;
				else if (rotation == Rotation.Rotation180)
					angle = 180;
				else if (rotation == Rotation.Rotation270)
					angle = 270;
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;

				String barcode = String
						.format("PDF417 %d,%d,%d,%d,%d,E%d,W%d,H%d,R%d,C%d,",
								x, y, 9999, 9999, angle, errorLevel, moduleWidth,
								moduleHeight, rows, columns);

				mConnect.write(barcode);
				
				c_2.h("\"", mConnect);
				mConnect.write(data);
				String endcode = "\"\r\n";
				mConnect.write(new String(endcode));

			}
		}

		@Override
		public void printBarcodeQR(int x, int y, Rotation rotation,
				String data, String errorLevel, int moduleSize, int model)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			if (data == null)
				throw new IllegalArgumentException();

			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;

				// The error level is inserted as given, without validation. The angle is
				// getRotation() times 90, and the model goes after M.
				String barcode = String.format("QRCODE %d,%d,%s,%d,%s,%d,M%d,",
						x, y, errorLevel, moduleSize, 'A', rotation.getRotation()*90,
						model);

				mConnect.write(barcode);
				c_2.h("\"", mConnect);
				mConnect.write(data);
				String endcode = "\"\r\n";
				mConnect.write(new String(endcode));

			}
		}

		@Override
		public void printDottedLine(int x1, int y1, int x2, int y2, int segment)
				throws IOException, InterruptedException {
			
			throw new IllegalArgumentException("Not Supported");

		}

		@Override
		public void printEllipse(int xStart, int yStart, int xLength,
				int yLength, int thickness) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			// The loop counter is advanced by the value writeFormatted returns, not by i++. The x
			// shift therefore depends on that returned index.
			for (int i = 0; i < mColumn;) {
				if (i > 0)
					xStart += (mLabelWidth + mGap);

				// writes the formatted command and returns the next column index
				i = ActionHandler.writeFormatted("ELLIPSE %d,%d,%d,%d,%d\r\n",
						new Object[] { xStart, yStart, xLength, yLength, thickness },
						mConnect, i, 1);
			}
		}

		@Override
		public void printImage(int x, int y, String pathName)
				throws FileNotFoundException, IOException,
				InterruptedException {
			
			// The stream is closed before the null check. A file that BitmapFactory cannot decode
			// raises IllegalArgumentException rather than an IO error.
			FileInputStream stream = new FileInputStream(pathName);
			Bitmap image = BitmapFactory.decodeStream(stream);
			stream.close();
			if (image == null)
				throw new IllegalArgumentException();

			printImage(x, y, image);
		}

		@Override
		public void printLine(int x1, int y1, int x2, int y2, int thickness)
				throws IOException, InterruptedException {
			
			// The line's horizontal extent is kept so that x2 moves together with x1 in each
			// further column.
			int offset = x2 - x1;

			for (int i = 0; i < mColumn;) {
				if (i > 0) {
					x1 = x1 + (mLabelWidth + mGap);
					x2 = x1 + offset;
				}

				// writes the formatted command and returns the next column index
				i = ActionHandler.writeFormatted("DIAGONAL %d,%d,%d,%d,%d\r\n",
						new Object[] { x1, y1, x2, y2, thickness },
						mConnect, i, 1);
			}
		}

		@Override
		public void printRectangle(int x, int y, int length, int width,
				int thickness) throws IOException, InterruptedException {
			
			// length and width are turned into corner coordinates, so BOX gets x,y and
			// x+length,y+width.
			for (int i = 0; i < mColumn;) {
				if (i > 0)
					x = x + mLabelWidth + mGap;

				// writes the formatted command and returns the next column index
				i = ActionHandler.writeFormatted("BOX %d,%d,%d,%d,%d\r\n",
						new Object[] { x, y, x + length, y + width, thickness },
						mConnect, i, 1);
			}
		}

		@Override
		public void printStoredImage(int x, int y, String imageName)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			if(imageName==null)
				throw new IllegalArgumentException();

			String cmd="";
			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x +=  mLabelWidth + mGap;

				int len = imageName.length();
				// The command is chosen from the last four characters, compared
				// case-insensitively: .PCX gives PUTPCX and .BMP gives PUTBMP. Any other ending
				// throws on the first pass, before anything is written. A name shorter than four
				// characters throws StringIndexOutOfBoundsException.
				if (imageName.substring(len-4, len).toUpperCase().equals(".PCX")) {
					cmd = String.format("PUTPCX %d,%d,\"%s\"\r\n", x, y,
							imageName);
				} else if (imageName.substring(len-4, len).toUpperCase().equals(".BMP")) {
					cmd = String.format("PUTBMP %d,%d,\"%s\"\r\n", x, y,
							imageName);
				} else
					throw new IllegalArgumentException();

				mConnect.write(cmd);
			}
		}

		@Override
		public void printText(int x, int y, String fontName, String text,
				Rotation direction, int fontWidth, int fontHeight, int fontStyle)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			if (fontName == null)
				throw new IllegalArgumentException();
			if (text == null)
				throw new IllegalArgumentException();

			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;

				int angle = 0;
				angle = 0;
				if (direction != Rotation.Rotation0) {
					if (direction == Rotation.Rotation90)
						angle = 90;
					else if (direction == Rotation.Rotation180)
						angle = 180;
					else if (direction == Rotation.Rotation270)
						angle = 270;
				}

				// The command takes x, y, the quoted font name, the angle and the two font scale
				// values, followed by a literal 0. The text itself comes after an opening quote.
				String cmd = String.format("TEXT %d,%d,\"%s\",%d,%d,%d,0,", x,
						y, fontName, angle, fontWidth, fontHeight);

				mConnect.write(cmd);
				c_2.h("\"", mConnect);
				mConnect.write(text);
				
				String endcode = "\"\r\n";
				mConnect.write(new String(endcode));

			}
		}

		@Override
		public void printTextAreaAlign(int x, int y, int width, int height,
				Area textAlignment, String text, int fontWidth,
				int fontHeight, int columnGap, boolean isTwoByteASiiMix,
				boolean isSpaceBegin, int rowGap,
				boolean isTwoByteDoubleSBCS) throws IllegalArgumentException,
				IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printTextLineWrap(int x1, int y1, String text, int width,
				int height, int gap, boolean isTwoByteASiiMix,
				boolean isSpaceBegin, int rowGap)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printTriangle(int x1, int y1, int x2, int y2, int x3,
				int y3, int thickness) throws IOException, InterruptedException {
			
			// Three edges are drawn through printLine, so each edge is also repeated once per
			// column.
			printLine(x1, y1, x2, y2, thickness);
			printLine(x1, y1, x3, y3, thickness);
			printLine(x2, y2, x3, y3, thickness);
		}

		@Override
		public void printWaterMark(int x1, int y1, String text,
				int graphicsIndex, String fontName, int fontHeight,
				int fontWidth, int angle) throws IllegalArgumentException,
				IOException, InterruptedException {
			
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void selectPrinterCodepage(int codePage) throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			// Each accepted constant is mapped to exactly one CODEPAGE command, and two different
			// constants both select 850. The explicitly listed unsupported constants and every
			// unknown value throw BarFunctionNoSupportException without writing.
			switch (codePage) {
			case -65286:
				mConnect.write("CODEPAGE 1250\r\n");
				break;
			case -65287:
				mConnect.write("CODEPAGE 1251\r\n");
				break;
			case -65288:
				mConnect.write("CODEPAGE 1252\r\n");
				break;
			case -65289:
				mConnect.write("CODEPAGE 1253\r\n");
				break;
			case -65290:
				mConnect.write("CODEPAGE 1254\r\n");
				break;
			case -65291:
				mConnect.write("CODEPAGE 1255\r\n");
				break;
			case -65292:
				throw new BarFunctionNoSupportException("No Support");
			case -65284:
				throw new BarFunctionNoSupportException("No Support");
			case -65283:
				throw new BarFunctionNoSupportException("No Support");
			case -65282:
				mConnect.write("CODEPAGE UTF-8\r\n");
				break;
			case -65285:
				mConnect.write("CODEPAGE 850\r\n");
				break;
			case 65281:
				mConnect.write("CODEPAGE 850\r\n");
				break;
			default:
				throw new BarFunctionNoSupportException("No Support");
			}

		}

		@Override
		public void setBarcode1DArea(int narrowArea, int y, int areaLength,
				int areaWidth, Area hriPosition, BarCodeType type,
				Rotation rotation, String text, int narrowBarWidth,
				HRIPosition hriPos2, int wideBarWidth, int barcodeHeight)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("Not Supported");

		}

		/**
		 * The values are stored without checks and affect only later calls. A column count of 0
		 * makes every column loop send nothing.
		 */
		@Override
		public void setColumn(int column, int columnGap) throws IOException {
			
			mColumn = column;
			mGap = columnGap;
		}

		@Override
		public int setEnglishFont(String fontName, int fontSize)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setLabelSize(int width, int length) throws IOException,
				InterruptedException {
			
			// The SIZE command covers the whole row of labels. For example, width 400 with 2
			// columns and gap 16 gives 400*2 + 16 = 816 dots, so setColumn must come first for
			// this to be right.
			int offset = (mColumn - 1) * mGap;
			int totalWidth = width * mColumn + offset;
			
			String cmd = String.format("SIZE %d dot,%d dot\r\n", totalWidth, length);

			mConnect.write(cmd);

			// Only the single-label width is kept, because the drawing loops shift by it once per
			// column.
			mLabelWidth = width;
		}

		@Override
		public void setMeasuringUnit(PrnUnit unit) throws IOException {
			
			mUnit = unit;
		}

		@Override
		public void setMultiArea(int x, int y, int length, int width,
				Area position, String text, int fontType, int fontStyle,
				int paragraphSpace, boolean isTextReserse,
				boolean isTwoByteASiiMix, int rowInterval)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("Not Supported");

		}

		@Override
		public void setTextArea(int x, int y, int length, int width,
				Area position, int paragraphSpace, String text, int fontType,
				int fontStyle) throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("Not Supported");

		}

		@Override
		public void textMulti(int width, int length, String text, int x,
				int y, boolean isTextReserse, boolean isTwoByteASiiMix,
				int rowInterval) throws IllegalArgumentException, IOException,
				InterruptedException {
			
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void textMulti(int width, int length, String text, int x,
				int y, int fontSize, boolean isTextReserse,
				boolean isTwoByteASiiMix, int rowInterval)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			
			throw new IllegalArgumentException("No Support");
		}
		
		
		@Override
		public void printImage(int x, int y, Bitmap image)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			

			if (image == null)
				throw new IllegalArgumentException();

			// Each row is padded up to a multiple of 32 pixels. For example, a width of 100 gives
			// imgwidth 128, which is 16 bytes per row, and the buffer holds 16 * height bytes.
			int imgWidth = image.getWidth();
			int imgHeight = image.getHeight();

			int imgwidth = (imgWidth + 31) / 32 * 32;
			byte[] graphdata = new byte[imgwidth / 8 * imgHeight];

			Arrays.fill(graphdata, (byte) 0);

			GRFCompress GRFData = new GRFCompress();
			// GRFCompress fills the packed one-bit-per-pixel buffer. A negative result means the
			// conversion failed and raises IllegalArgumentException before anything is sent.
			if (GRFData.ImageFormatConvert(image, graphdata) < 0)
				throw new IllegalArgumentException();


			
			byte[] bit_mask = {(byte)0x7f,(byte)0xbf,(byte)0xdf,(byte)0xef,(byte)0xf7,(byte)0xfb,(byte)0xfd,(byte)0xfe};
			
			for(int idxy = 0;idxy<imgHeight;idxy++)
			{
				for(int idxx = imgWidth;idxx<imgwidth;idxx++)
				{
					graphdata[idxx/8 +idxy*imgwidth/8] |= bit_mask[idxx&0x07];
				}
			}
			
			byte[] buf = null;
			for(int idxy =0 ; idxy < imgHeight/2; idxy++)
			{
				buf = new byte[imgwidth/8];
				System.arraycopy(graphdata, (imgHeight-idxy-2)*imgwidth/8, buf, 0, imgwidth/8);
				System.arraycopy(graphdata, idxy*imgwidth/8, graphdata, (imgHeight-idxy-2)*imgwidth/8, imgwidth/8);
				System.arraycopy(buf, 0, graphdata, idxy*imgwidth/8, imgwidth/8);
			}

			// The BITMAP command takes the width in bytes per row, not in pixels, so the padded
			// imgwidth is divided by 8.
			int imgCol = imgwidth/8;
			String picture = null;

			for (int i = 0; i < mColumn; i++) {
				if (i > 0)
					x += mLabelWidth + mGap;

				// The header gives the position, bytes per row, row count and mode 1, and the
				// whole buffer follows directly without quoting or a CRLF.
				picture = String.format("BITMAP %d,%d,%d,%d,%d,", x, y,
						imgCol, imgHeight, 1);

				mConnect.write(picture);
				
				try {
					mConnect.write(graphdata);
				} catch (Exception e) {
					e.printStackTrace();
					graphdata = null;
				}

			}
		}

		@Override
		public void printText(int x, int y, String fontName, String text,
				Rotation direction, int fontWidth, int fontHeight, int fontStyle,
				int textSpacing) throws IllegalArgumentException, IOException,
				InterruptedException {
			
			throw new IllegalArgumentException("No Support");
		}
		
	}
	
	
	/**
	 * The queries do a full request and reply each time they are called. Setting reads go through
	 * getEEPValue, text queries strip the trailing CRLF, and the Boolean status checks first
	 * refresh pHSPara through getPrinterStatus.
	 */
	public class LabelQueryBPLT implements ILabelQuery {

		@Override
		public String getFirmwareVersion() throws IOException,
				InterruptedException {
			
			// The reply is read up to CRLF into a 64-byte buffer. Its last two bytes are dropped,
			// and null is returned when nothing arrives.
			c_2.h("~WN01@version~\r\n", mConnect);
			byte[] data = new byte[64];
			int mLength = mConnect.readDataToString(data, "\r\n");
			if (mLength <= 0)
				return null;

			String str = new String(data);
			str = str.substring(0, mLength - 2);
			return str;
		}

		@Override
		public Set<String> getFontFileName() throws IOException,
				InterruptedException {
			
			Set<String> names = new HashSet<String>();

			mConnect.write(new String("~!F\r\n"));

			StringBuffer sb = new StringBuffer();
			byte[] data = new byte[1024];
			int mLength;
			String endflag = new String(new byte[] { 0x1a });
			// The listing is read until a 0x1A byte, then the code waits 300 ms. Only the first
			// mLength characters of the buffer are kept.
			mLength = mConnect.readDataToString(data, endflag);
			Thread.sleep(300);
			String data_str = new String(data);

			data_str = data_str.substring(0, mLength);
			sb.append(data_str);

			data_str = sb.toString();

			// The listing is split on CR. Entries whose font extension appears after the first
			// character are kept and trimmed, and the Set drops duplicates.
			String[] files = data_str.split("\r");

			for (int i = 0; i < files.length; i++) {
				if (files[i].indexOf(".TTF") > 0)
					names.add(files[i].trim());

				if (files[i].indexOf(".TTE") > 0)
					names.add(files[i].trim());

				if (files[i].indexOf(".FNT") > 0)
					names.add(files[i].trim());

				if (files[i].indexOf(".OTF") > 0)
					names.add(files[i].trim());
			}

			return names;
		}

		@Override
		public String getFormatFileContent(String fileName) throws IOException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public Set<String> getFormatFileName() throws IOException,
				BarFunctionNoSupportException {
			
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public Set<String> getImageFileName() throws IOException,
				InterruptedException {
			
			Set<String> names = new HashSet<String>();

			mConnect.write(new String("~!F\r\n"));

			StringBuffer sb = new StringBuffer();
			byte[] data = new byte[1024];
			int mLength;
			String endflag = new String(new byte[] { 0x1a });
			mLength = mConnect.readDataToString(data, endflag);
			Thread.sleep(300);
			String data_str = new String(data);

			data_str = data_str.substring(0, mLength);
			sb.append(data_str);

			data_str = sb.toString();

			String[] files = data_str.split("\r");

			// Same listing and split as the font query, but the image-extension entries are kept
			// without trimming, so surrounding whitespace or LF stays in the names.
			for (int i = 0; i < files.length; i++) {
				if (files[i].indexOf(".BMP") > 0)
					names.add(files[i]);

				if (files[i].indexOf(".PCX") > 0)
					names.add(files[i]);

				if (files[i].indexOf(".GRF") > 0)
					names.add(files[i]);

				if (files[i].indexOf(".PNG") > 0)
					names.add(files[i]);
			}

			return names;
		}

		@Override
		public int getLabellength() throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			
			// The setting read first is compared with 0 to choose which of two settings holds the
			// label length.
			int paperModel = getEEPValue("~~WN00@eep,r,1C,0,2~");
			if (paperModel == 0)
				return getEEPValue("~~WN00@eep,r,1E,0,15~");
			else
				return getEEPValue("~~WN00@eep,r,1B,0,15~");
		}

		@Override
		public PaperMode getPaperMode() throws IOException,
				InterruptedException, BarFunctionNoSupportException {
			
			int val = getEEPValue("~~WN00@eep,r,1C,0,2~");
			// The hex value is used directly as an enum ordinal. A value outside the enum's range
			// throws ArrayIndexOutOfBoundsException.
			return PaperMode.values()[val];
		}

		@Override
		public int getPrintDensity() throws IOException, InterruptedException {
			
			return getEEPValue("~~WN00@eep,r,12,0,7~");
		}

		@Override
		public PrinterDirection getPrintDirection() throws IOException,
				InterruptedException {
			
			int direction = getEEPValue("~~WN00@eep,r,48,0,1~");
			return PrinterDirection.values()[direction];
		}

		@Override
		public PrintMethod getPrintMethod() throws IOException,
				InterruptedException {
			
			int method = getEEPValue("~~WN00@eep,r,0D,0,1~");
			return PrintMethod.values()[method];
		}

		@Override
		public PrintMode getPrintMode() throws IOException,
				InterruptedException {
			
			int mode = getEEPValue("~~WN00@eep,r,1C,4,7~");
			return PrintMode.values()[mode];
		}

		@Override
		public int getPrintSpeed() throws IOException, InterruptedException {
			
			int value = getEEPValue("~~WN00@eep,r,0f,0,15~");
			
			// The stored value is divided by 25.4 and rounded half up. For example, 127 gives 5.0
			// + 0.5, truncated to 5.
			return (int) ((double)value / 25.4 + 0.5);
		}

		@Override
		public int getPrintVerticalOffset() throws IOException,
				InterruptedException {
			
			int offset = getEEPValue("~~WN00@eep,r,01,8,15~");

			// Bit 0x80 is the sign and the low seven bits are the size. For example, 0x85 returns
			// -5 and 0x05 returns 5.
			if ((offset & 0x80) != 0)
				return -(offset & 0x7f);
			else
				return (offset & 0x7f);
		}

		@Override
		public InstructionType getPrinterLanguage() {
			
			return InstructionType.BPLT;
		}

		@Override
		public String getPrinterName() throws IOException, InterruptedException {
			
			String str = new String("~~WN00@ini,r,PrinterName~\r\n");

			c_2.h(str, mConnect);

			byte[] data = new byte[64];
			int mLength = mConnect.readDataToString(data, "\r\n");
			if (mLength <= 0)
				return null;

			str = new String(data);
			str = str.substring(0, mLength - 2);
			return str;
		}

		@Override
		public int getPrinterStatus(byte[] data) throws IOException,
				InterruptedException {
			
			throw new IOException("Not Supported");
		}

		@Override
		public Map<String, Integer> getRemainingMemory() throws IOException,
				InterruptedException {
			
			Map<String, Integer> result = new HashMap<String, Integer>();

			// Up to 64 bytes are read without waiting for a terminator, and the reply is split on
			// CR. Fewer than two parts gives null, and the last part is always skipped.
			c_2.h("~!A\r\n", mConnect);

			byte[] data = new byte[64];
			mConnect.read(data);
			String str = new String(data);
			String[] sets = str.split("\r");

			if (sets.length < 2)
				return null;

			for (int i = 0; i < sets.length - 1; i++) {
				String[] val = sets[i].split(":");

				// Each kept part must look like name:number. The number is multiplied by 1024, so
				// "F:512" becomes F=524288, and a non-numeric size throws NumberFormatException.
				Integer size = new Integer(val[1]);
				result.put(val[0], size * 1024);
			}

			return result;
		}

		@Override
		public int getResolution() throws IOException, InterruptedException {
			
			// The stored value is multiplied by 25.4 and truncated. For example, 8 gives 203.2,
			// which returns 203.
			return (int)(getEEPValue("~~WN00@eep,r,18,0,7~") * 25.4f);
		}

		@Override
		public String getSDKVersion() {
			
			return new String("V1.0");
		}

		@Override
		public SensorMode getSensorMode() throws IOException,
				InterruptedException {
			
			int val = getEEPValue("~~WN00@eep,r,2B,0,2~");
			// A stored 0 gives the enum's second constant, and any other value gives its third.
			if (val == 0)
				return SensorMode.values()[1];
			else
				return SensorMode.values()[2];
		}

		@Override
		public String getSerialNumber() throws IOException, InterruptedException {
			
			String str = "~~WN00@ini,r,Serial0~";

			c_2.h(str, mConnect);

			byte[] data = new byte[64];
			int mLength = mConnect.readDataToString(data, "\r\n");
			if (mLength <= 0)
				return null;

			str = new String(data);
			str = str.substring(0, mLength - 2);
			return str;
		}

		@Override
		public int getTearOffset() throws IOException, InterruptedException {
			
			int offset = getEEPValue("~WN00@eep,r,01,0,7~");
			// Sign-magnitude decoding as in getPrintVerticalOffset: bit 0x80 is the sign, and the
			// low seven bits are the size.
			if ((offset & 0x80) != 0)
				return -(offset & 0x7f);
			else
				return (offset & 0x7f);
		}

		@Override
		public int getprintHorizontalOffset() throws IOException,
				InterruptedException {
			
			int offset = getEEPValue("~~WN00@eep,r,0C,0,15~");
			// The value is read as a signed 16-bit number and then negated. For example, 0xFFFB
			// becomes -5 as a short, so 5 is returned.
			return -(short) offset;
		}

		@Override
		public Boolean hasOtherError() throws IOException, InterruptedException {
			
			// The result of the status read is ignored. If no reply arrived, the answer comes from
			// the flags of the previous status read.
			getPrinterStatus();
			if (pHSPara.Unused == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isCutterError() throws IOException, InterruptedException {
			
			getPrinterStatus();
			// Reports the LabelWaitFlag that getPrinterStatus sets when the reply's fourth byte is
			// 0x48.
			if (pHSPara.LabelWaitFlag == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isHeadOpened() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.PrintHeadPutUp == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isHeadTooHot() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.OverTemperatureRange == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isPaperNearOut() {
			
			return Boolean.valueOf(false);
		}

		@Override
		public Boolean isPaperOut() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.PaperOutFlag == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isPaused() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.PauseFlag == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isPrinterBusy() throws IOException, InterruptedException {
			
			getPrinterStatus();
			// Busy is taken from NumberOfFormats, which getPrinterStatus sets to 1 when the second
			// reply byte is 0x50.
			if (pHSPara.NumberOfFormats != 0)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isReadyToPrint() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (isReadyFlag)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isReceiveBufferFull() throws IOException,
				InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.BufferFull == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public Boolean isRibbonNearOut() {
			
			return Boolean.valueOf(false);
		}

		@Override
		public Boolean isRibbonOut() throws IOException, InterruptedException {
			
			getPrinterStatus();
			if (pHSPara.RibbonFlag == 1)
				return Boolean.valueOf(true);
			else
				return Boolean.valueOf(false);
		}

		@Override
		public int getPrinterStatus() throws IOException, InterruptedException {
			
			// Sends ESC !S and reads one CRLF-terminated reply. It returns 1 without touching the
			// cached flags when nothing is read, and 0 after parsing.
			c_2.h("\033!S\r\n", mConnect);

			byte[] data = new byte[128];
			int mLength = mConnect.readDataToString(data, "\r\n");
			if (mLength <= 0)
				return 1;

			// The flags and the ready flag are cleared before parsing, so only conditions present
			// in this reply remain set.
			pHSPara.init();
			isReadyFlag=false;
			
			// Bytes at indices 1 to 4 are each checked against fixed values, and the first byte is
			// not examined. Each position's switch sets at most one flag, so two conditions coded
			// in the same byte cannot both be reported.
			switch (data[1]) {
			case 0x60:
				pHSPara.PauseFlag=1;
				break;
			case 0x50:
				pHSPara.NumberOfFormats=1;
				break;
			case 0x40:
				isReadyFlag=true;
				break;
			default:
				break;
			}
			
			if(data[2]==0x48)
				pHSPara.BufferFull=1;
			
			switch (data[3]) {
			case 0x41:
				pHSPara.OverTemperatureRange=1;
				break;
			case 0x48:
				pHSPara.LabelWaitFlag=1;
				break;
			default:
				break;
			}
			
			switch (data[4]) {
			case 0x60:
				pHSPara.PrintHeadPutUp=1;
				break;
			case 0x48:
				pHSPara.RibbonFlag=1;
				break;
			case 0x41:
				pHSPara.PaperOutFlag=1;
				break;
			default:
				break;
			}

			return 0;
		}
	}
}
