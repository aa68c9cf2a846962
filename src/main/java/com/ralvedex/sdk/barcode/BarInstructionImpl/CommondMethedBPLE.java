/*
 * Drives a label printer over a DeviceConnect by turning typed calls into text commands ending in
 * CRLF. Config, control, format, query, image/font and edit calls are grouped into inner classes
 * that all write through the one outer connection. Queries send a command and parse the reply read
 * up to CRLF: hexadecimal setting fields, a two-digit status code, or a count line followed by one
 * name per line. The outer instance holds state the inner classes share: the column count, the gap
 * and label width used to repeat each drawn element across columns, and the status flags that each
 * is*() query refreshes before reading one of them. setColumn and setLabelSize must run before any
 * drawing call, since each drawing loop reads those fields.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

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
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CommondMethedBPLE {
	/**
	 * Time limit in milliseconds for FileCmdExplain to keep reading a listing after its first read
	 * comes back short.
	 */
	public static final int READTIMEOUT = 90000;
	private DeviceConnect mConnect=null;

	private int mDPI=203;
	private PrnUnit mUnit=PrnUnit.Dot;

	/**
	 * Number of labels side by side. Each drawing method writes its command once per column, so
	 * the default of 1 draws each element once.
	 */
	private int mColumn = 1;
	private int mGap = 0;
	/**
	 * Width of one label, stored by setLabelSize. Drawing methods step each later column right by
	 * mGap plus this width, so it stays 0 until setLabelSize runs.
	 */
	private int mLabelWidth;

	/**
	 * Set only from a status reply of 0. The no-argument getPrinterStatus clears it before
	 * parsing, and isReadyToPrint reads it right after calling that method.
	 */
	private boolean isReadyFlag=false;
	/**
	 * Status flags shared by the two getPrinterStatus methods and the is*() queries. Each flag
	 * holds the result of the last status reply parsed.
	 */
	private BarPrintQuery printStatus = new BarPrintQuery();
	private DataProcess dataProcess = new DataProcess();

	/**
	 * The constructor is private, so builder is the only way to get an instance. The inner classes
	 * are non-static and must be created from that instance to reach its connection and state.
	 */
	private CommondMethedBPLE(DeviceConnect connect) {
		this.mConnect=connect;
	}

	public static CommondMethedBPLE builder(DeviceConnect connect) {
		return new CommondMethedBPLE(connect);
	}

	/**
	 * Sends a listing command whose reply starts with a count line followed by one entry per line.
	 * The whole text is returned as soon as the first read holds count+1 lines. Otherwise reading
	 * continues until the joined text splits into at least count+1 lines or READTIMEOUT passes.
	 * Returns null when nothing is read or the count is 0 or less.
	 */
	public String FileCmdExplain(String cmd) throws SocketTimeoutException, IOException, InterruptedException {
		mConnect.write(cmd);
		StringBuffer strbuf=new StringBuffer();
		byte[] buf=new byte[2048];
		String data;
		int dataCount=mConnect.read(buf);
		if(dataCount > 0){
			byte[] whole = new byte[dataCount];
			System.arraycopy(buf,0,whole,0,dataCount);
			// Only the bytes actually read are decoded, using the platform default charset, so the
			// zero tail of the 2048-byte buffer is not part of the text.
			data = new  String(whole);
			strbuf=strbuf.append(data);
			String result[]=data.split("\r\n");
			if(result.length > 0){
				// The first line must be a decimal count; a non-numeric first line makes
				// Integer.valueOf throw NumberFormatException. For a reply of "3\r\na\r\nb" the
				// count is 3 but only 3 lines arrived, fewer than 4, so the loop below reads more.
				int filecount=Integer.valueOf(result[0]);
				if(filecount > 0){
					if(result.length >= filecount+1){
						return strbuf.toString();
					}else{
						// Deadline for the follow-up reads, measured from when the first short
						// reply was found.
						long endTime=System.currentTimeMillis()+CommondMethedBPLE.READTIMEOUT;
						while(true){
							// The buffer is cleared before each read.
							Arrays.fill(buf,(byte)0);
							dataCount=mConnect.read(buf);
							if(dataCount > 0){
								data=new String(buf,0,dataCount);
								strbuf.append(data);
								// The whole collected text is split again on each pass, so a name
								// cut across two reads is counted once both halves have arrived.
								if(strbuf.toString().split("\r\n").length >= filecount+1){
									break;
								}
							}
							SystemClock.sleep(100);
							// The deadline is checked after the sleep, so the loop can run up to
							// about 100 ms past READTIMEOUT. The partial text is still returned.
							if(endTime < System.currentTimeMillis())
								break;
						}
						return strbuf.toString();
					}
				}
			}
		}
		// Returned when the first read gives no bytes or the count line is 0 or negative, so
		// callers treat null as an empty listing.
		return null;
	}

	/**
	 * 读取配置参数
	 * examples:读打印方向：getEEPValue(new String("~~WN00@eep,r,48,0,1~"));
	 *@param eep 读配置参数指令
	 *@return int 配置参数设置值
	 *@throws IOException 
	 * @throws InterruptedException 
	 */	
	public int getEEPValue(String eep) throws IOException, InterruptedException{
		// The query and its CRLF terminator are written as two separate calls.
		mConnect.write(eep);
		mConnect.write("\r\n");

		byte[]  data;
		byte[]	result = new byte[4];
		int length;
		
		data=new byte[1024];
		length=mConnect.readDataToString(data, "\r\n");
		if(length > 0){
			// A reply longer than 6 bytes gives up the 4 bytes just before its last two, the CRLF.
			// For "...001E\r\n" that is "001E", parsed as hex into 30. A shorter reply gives up
			// its first 4 bytes instead.
			if(length > 6)
				System.arraycopy(data,length-6,result,0,4);
			else
				System.arraycopy(data,0,result,0,4);
			
			// The 4 bytes are parsed in base 16; a non-hex character makes Integer.valueOf throw
			// NumberFormatException.
			return Integer.valueOf(new  String(result),16);
		}

		// An empty reply is reported as IllegalArgumentException rather than as an I/O error.
		throw new IllegalArgumentException();
	}

	@Override
	public String toString() {
		return new String("BPLE");
	}
	
	public class LabelConfigBPLE implements ILabelConfig{

		@Override
		public void deleteFile(String fileName)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			// The name is put in quotes in three delete commands, one per F, E and G prefix. No
			// reply is read, so a missing file gives no error here.
			mConnect.write("FK\""+fileName+"\"\r\n");
			mConnect.write("EK\""+fileName+"\"\r\n");
			mConnect.write("GK\""+fileName+"\"\r\n");
		}


		@Override
		public void formatFlash() throws IOException, InterruptedException {
			// Sends the same three K commands as deleteFile in one write, with "*" in place of a
			// file name.
			mConnect.write("EK\"*\"\r\nFK\"*\"\r\nGK\"*\"\r\n");
		}


		@Override
		public void restoreDefaults() throws IOException, InterruptedException {
			mConnect.write("^default\r\n");
		}

		@Override
		public void setClock(Calendar calendar) throws IOException, InterruptedException {
			// A null Calendar is rejected before any command is written.
			if(calendar == null)
				throw new IllegalArgumentException();
			// The Calendar fields are sent in month, day, year, hour, minute, second order,
			// with a 1-based month and a 24-hour hour.
			String clockCmd = String.format("TS%d,%d,%d,%d,%d,%d\r\n",calendar.get(Calendar.MONTH)+1,
    				calendar.get(Calendar.DAY_OF_MONTH),
    				calendar.get(Calendar.YEAR),
    				calendar.get(Calendar.HOUR_OF_DAY),
    				calendar.get(Calendar.MINUTE),
    				calendar.get(Calendar.SECOND));
			mConnect.write(clockCmd);

		}
		
		@Override
		public void setLabelOffset(int offsetX, int offsetY)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}


		@Override
		public void setPaperMode(PaperMode paperMode) throws IOException, InterruptedException{
			String cmd;
			// Only WebSensing and Continue have their own commands; every other PaperMode value,
			// null included, sends the Q1,B16 form.
			if(paperMode == PaperMode.WebSensing) {
				cmd="Q1,16\r\n";
			} else if(paperMode == PaperMode.Continue) {
				cmd="Q1,0\r\n";
			}else {
				cmd="Q1,B16\r\n";
			}
			mConnect.write(cmd);
		}

		@Override
		public void setPrintDensity(int density) throws IOException, InterruptedException {
			// Table of levels in ascending order, with index 0 left at 0. The loop below snaps the
			// requested density to the nearest entry and sends that entry's index, not the density
			// itself.
			byte[] localtemp = new byte[16];
			localtemp[1] = 0x01;
			localtemp[2] = 0x02;
			localtemp[3] = 0x03;
			localtemp[4] = 0x04;
			localtemp[5] = 0x05;
			localtemp[6] = 0x06;
			localtemp[7] = 0x08;
			localtemp[8] = 0x0C;
			localtemp[9] = 0x0E;
			localtemp[10] = 0x0F;
			localtemp[11] = 0x10;
			localtemp[12] = 0x12;
			localtemp[13] = 0x14;
			localtemp[14] = 0x1A;
			localtemp[15] = 0X1E;

			// Values above 30 are capped so they land in the last table interval. Values below 0
			// match no interval and are sent unchanged.
			if( density > 30)
				density = 30;

			for(int i = 0; i < 15; i++)
			{
				// Finds the interval [localtemp[i], localtemp[i+1]] that holds the density, then
				// picks the nearer end and keeps the lower index on a tie. For density 10 the
				// interval is [8,12] at i=7, both distances are 2, so D7 is sent. For 30 the
				// interval is [26,30] at i=14, 0 is nearer the upper end, so D15 is sent.
				if(density < localtemp[i] || density > localtemp[i + 1])
					continue;
				if( (density - localtemp[i]) > (localtemp[i + 1] - density) )
					density = i + 1;
				else
					density = i;
				break;
			}
			String cmd=String.format("D%d\r\n", density);
			mConnect.write(cmd);
		}



		@Override
		public void setPrintDirection(PrinterDirection direction) throws IOException, InterruptedException{
			String cmd;
			// Anything other than Normal, null included, sends the ZB command.
			if(direction == PrinterDirection.Normal) {
				cmd="ZT\r\n";
			}else {
				cmd="ZB\r\n";
			}
			mConnect.write(cmd);
		}

		@Override
		public void setPrintMode(PrintMode printMode, PrintMethod printMethod)
				throws IOException, InterruptedException {
			// The thermal-transfer command goes out before the mode command, and the
			// direct-thermal one after it. Print modes not listed here send no mode command.
			if(printMethod==PrintMethod.ThermalTransfer) {
				mConnect.write("O\r\n");//sets thermal transfer mode
			}
			if(printMode==PrintMode.TearOff) {
				mConnect.write("JF\r\n");
			}
			else if(printMode==PrintMode.PeelOff) {
				mConnect.write("OP\r\n");
			}
			else if(printMode==PrintMode.Rewind) {
				mConnect.write("JB\r\n");
			}
			else if(printMode==PrintMode.Cutter) {
				mConnect.write("OC\r\n");
			}
			if(printMethod==PrintMethod.DirectThermal) {
				mConnect.write("OD\r\n");
			}
		}
		@Override
		public void setPrintMode(PrintMode printMode, PrintMethod printMethod, int cutQuantity)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void setPrintMode(PrintMode printMode, PaperMode paperMode, PrintMethod printMethod) throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}
		
		@Override
		public void setPrintSpeed(int speed) throws IOException, InterruptedException{
			int tempSpeed=speed;
			// Speeds below 1 are raised to 1. No upper limit is applied before sending.
			if(tempSpeed < 1)
				tempSpeed = 1;
			
			String cmd=String.format("S%d\r\n",tempSpeed);
			mConnect.write(cmd);
		}


		@Override
		public void setReference(int x, int y) throws IOException, InterruptedException{
			// The reference point is sent as given; negative values are not checked.
			String cmd=String.format("R%d,%d\r\n",x,y);
			mConnect.write(cmd);
		}
	}
	
	public class LabelControlBPLE implements ILabelControl{

		@Override
		public void calibrate()  throws IOException, InterruptedException{
			mConnect.write("xa\r\n");
		}

		@Override
		public void cancelPrint() throws IllegalArgumentException, IOException, InterruptedException {
			// Unlike the other unsupported calls, this one reports itself as an IOException, so
			// callers catching BarFunctionNoSupportException will not see it.
			throw new IOException("Not Supported");
		}

		@Override
		public void cut()  throws IOException, InterruptedException{
			mConnect.write("C\r\n");
		}

		@Override
		public void feedLabel() throws IOException, InterruptedException {
			// Written without the CRLF that the other commands carry.
			mConnect.write("~PH");
		}

		@Override
		public void print(int cuttingCopies, int cuttingInterval) throws IllegalArgumentException, IOException, InterruptedException {
			// Negative counts are rejected before anything is sent; zero passes through to the P
			// command.
			if(cuttingCopies < 0) {
				throw new IllegalArgumentException();
			} else if(cuttingInterval < 0) {
				throw new IllegalArgumentException();
			}
			String cmd=String.format("P%d,%d\r\n",cuttingCopies,cuttingInterval);
			mConnect.write(cmd);
		}

		@Override
		public void printSelfCheckingPaper()  throws IOException, InterruptedException{
			// Sends the same U command as PrintConfiguration.
			mConnect.write("U\r\n");
		}

		@Override
		public void reboot()  throws IOException, InterruptedException{
			mConnect.write("^@\r\n");
		}

		@Override
		public void selfCheck() throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void PrintConfiguration()  throws IOException, InterruptedException{
			mConnect.write("U\r\n");
		}		
	}
	
	public class LabelFormatBPLE implements ILabelFormat{

		@Override
		public void downloadFormat(String formatFileName) throws FileNotFoundException, IOException, InterruptedException, BarFunctionNoSupportException {
			// The buffer size comes from available() on a fresh file stream, and the whole file is
			// sent as one block.
			FileInputStream f=new FileInputStream(formatFileName);
			byte[] buf=new byte[f.available()];
			while (f.read(buf)>0);
			f.close();
			try {
				// Write failures here are printed and swallowed, so the caller gets no exception
				// for them.
				mConnect.write(buf);
				mConnect.write("\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void printStoredFormat(String strFormatName, Map<String, String> formatData) throws IOException, InterruptedException, BarFunctionNoSupportException {
			// Only the format name is checked; a null formatData map fails later when its keys are
			// read.
			if(strFormatName==null)
				throw new IllegalArgumentException();
			StringBuffer sb=new StringBuffer();
			sb.append("FR\"" + strFormatName + "\"\r\n");
			sb.append("?\r\n");

			// Only the values are sent, one per line after the FR and "?" lines, in the map's
			// iteration order. The keys are never written, so with a HashMap the order of the
			// fields is not fixed.
			Set<String> keys = formatData.keySet();
			for (String key : keys) { 
				sb.append(formatData.get(key));
				sb.append(new String("\r\n"));
			}
			mConnect.write(sb.toString());
		}
		
		@Override
		public void downloadFormat(byte[] buf) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			// The CRLF is written after the raw bytes so the printer sees the block end.
			if(buf==null)
				throw new IllegalArgumentException();
			mConnect.write(buf);
			mConnect.write("\r\n");
		}
	}


	public class LabelQueryBPLE implements ILabelQuery{

		@Override
		public String getFirmwareVersion() throws IOException, InterruptedException {
			// The reply is read up to CRLF into a 64-byte buffer.
			mConnect.write("~WN01@version~\r\n");
			
			byte[]  data=new byte[64];
			int length;
			
			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				// The whole buffer is decoded, then cut to the reply length minus the two CRLF
				// bytes. For a 9-byte reply "V1.2.3\r\n\0" the result would be the first 7
				// characters.
				return  new String(data).substring(0,length - 2);
			}
			return null;
		}

		@Override
		public Set<String> getFontFileName()  throws IOException, InterruptedException{
			// An empty set is returned when FileCmdExplain gives null, that is when there is no
			// reply or the count is zero.
			Set<String> fontList = new HashSet<String>();
			String result=FileCmdExplain("UE\r\n");
			if(result==null )
				return fontList;
			String[] str=result.split("\r\n");
			// Entries 1 to count follow the count line; the set drops duplicate names.
			int count=Integer.valueOf(str[0]);
			for(int i=1;i<=count;i++){
				// Font names are trimmed, while the format and image listings below keep their
				// entries exactly as read.
				fontList.add(str[i].trim());
			}
			return fontList;
		}

		@Override
		public String getFormatFileContent(String strFormatFileName) throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public Set<String> getFormatFileName()  throws IOException, InterruptedException{
			Set<String> formatFileList = new HashSet<String>();
			String result=FileCmdExplain("UF\r\n");
			if(result==null )
				return formatFileList;
			
			String[] str=result.split("\r\n");
			int count=Integer.valueOf(str[0]);
			for(int i=1;i<=count;i++){
				formatFileList.add(str[i]);
			}
			return formatFileList;
		}

		@Override
		public Set<String> getImageFileName()  throws IOException, InterruptedException{
			Set<String> imageList = new HashSet<String>();
			String result=FileCmdExplain("UG\r\n");
			if(result==null )
				return imageList;
			String[] str=result.split("\r\n");
			int count=Integer.valueOf(str[0]);
			for(int i=1;i<=count;i++){
				imageList.add(str[i]);
			}
			return imageList;
		}
		

		@Override	
		public int getLabellength() throws IOException, InterruptedException, BarFunctionNoSupportException{
			int length = 0;
			// The 1C field selects which setting field holds the length: 1E when it reads 0,
			// otherwise 1B.
			if(getEEPValue(new String("~~WN00@eep,r,1C,0,2~")) ==0)
			{
				length = getEEPValue(new String("~~WN00@eep,r,1E,0,15~"));
			}else
				length = getEEPValue(new String("~~WN00@eep,r,1B,0,15~"));
			return length;
		}

		
		@Override	
		public PaperMode getPaperMode() throws IOException, InterruptedException, BarFunctionNoSupportException{
			int pm = getEEPValue(new String("~~WN00@eep,r,1C,0,2~"));
			// The parsed value is used directly as an enum ordinal, so a value outside PaperMode's
			// range throws ArrayIndexOutOfBoundsException. The direction, method and mode getters
			// below map their values the same way.
			return PaperMode.values()[pm];
		}

		
		@Override
		public int getPrintDensity() throws IOException, InterruptedException{
			return getEEPValue(new String("~~WN00@eep,r,12,0,7~"));
		}


		@Override	
		public PrinterDirection getPrintDirection() throws IOException, InterruptedException{
			int pm = getEEPValue(new String("~~WN00@eep,r,48,0,1~"));
			return PrinterDirection.values()[pm];
		}
		
		@Override
		public PrintMethod getPrintMethod() throws IOException, InterruptedException{
			int pm = getEEPValue(new String("~~WN00@eep,r,0D,0,1~"));
			return PrintMethod.values()[pm];
		}
		
		@Override
		public PrintMode getPrintMode() throws IOException, InterruptedException{
			int pm = getEEPValue(new String("~~WN00@eep,r,1C,4,7~"));
			return PrintMode.values()[pm];
		}

		@Override
		public int getPrintSpeed() throws IOException, InterruptedException{
			// The stored value is divided by 25.4 and rounded half up. A stored 127 gives 5.0 +
			// 0.5, truncated to 5.
			return (int)(getEEPValue(new String("~~WN00@eep,r,0f,0,15~"))/25.4+0.5);
		}

		@Override
		public int getPrintVerticalOffset() throws IOException, InterruptedException{
			int vparam = getEEPValue(new String("~~WN00@eep,r,01,8,15~"));
			// bit 7 is the sign, the low 7 bits the magnitude
			if((vparam & 0x80) != 0)
				return -(vparam & 0x7F);
			return vparam & 0x7F;
		}

		@Override
		public InstructionType getPrinterLanguage(){
			return InstructionType.BPLE;
		}
		
		@Override
		public String getPrinterName()  throws IOException, InterruptedException{
			mConnect.write("~~WN00@ini,r,PrinterName~\r\n");
			
			byte[]  data=new byte[64];
			int length;
			
			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				return  new String(data).substring(0,length - 2);
			}
			return null;
		}
		

		@Override
		public int getPrinterStatus(byte[] printerStatus) throws IOException, InterruptedException{
			// An empty array returns 1 without querying the printer.
			if(printerStatus.length < 1)
				return 1;
			mConnect.write("^ee\r\n");

			int length;
			byte[]  data=new byte[256];
			
			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				String Status=new String(data);
				// The status code is the two characters just before the CRLF, read as decimal. For
				// a reply ending "07\r\n" the code is 7.
				int value=Integer.valueOf(Status.substring(length-4,length-2));
				
				// Bit 0 marks code 7, bit 1 code 11 and bit 2 code 50. Any other code leaves the
				// byte at 0.
				printerStatus[0] = 0;
				if(value == 7)
					printerStatus[0] =1;
				if(value == 11)
					printerStatus[0] |=2;
				if(value == 50)
					printerStatus[0] |=4;
				
				// The shared flags are set as in the no-argument getPrinterStatus, but here they
				// are not cleared first, so flags from earlier replies stay set.
				switch (value){
				case 0:
					isReadyFlag=true;
					break;
				case 7:
					printStatus.PaperOutFlag=1;
					printStatus.RibbonFlag=1;
				    break;
				case 50:
					printStatus.NumberOfFormats=1;
					break;
				case 81:
					printStatus.LabelWaitFlag=1;
					break;
				case 11:
					printStatus.PrintHeadPutUp=1;
					break;
				case 12:
					printStatus.PauseFlag=1;
					break;
				default:
					printStatus.Unused=1;
					break;
				}
				return 0;
			}

			// 1 means the printer sent no reply; 0 means a code was parsed.
			return 1;
		}


		@Override
		public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException {
			Map<String,Integer> memoryInfo=new HashMap<String,Integer>();
			mConnect.write("UM\r\n");
			
			int length;
			byte[]  data=new byte[64];
			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				String memoryData=new  String(data);
				// Full-width commas are turned into ASCII commas before the split, so either
				// separator works.
				memoryData=memoryData.replaceAll("，", ",");
				String[] dataList=memoryData.split(",");
				// The third comma-separated field, multiplied by 1024, is the only entry stored,
				// under the key "Flash". A reply with fewer than three fields throws
				// ArrayIndexOutOfBoundsException.
				memoryInfo.put(new String("Flash"),Integer.valueOf(dataList[2].trim())*1024);
				return  memoryInfo;
			}
			// null, not an empty map, when nothing was read.
			return null;
		}
		
	
		@Override
		public int getResolution()  throws IOException, InterruptedException{
			// The stored value is multiplied by 25.4 and truncated; a stored 8 gives 203.
			return (int)(getEEPValue(new String("~WN00@eep,r,18,0,7~"))*25.4f);
		}

		
		@Override
		public String getSDKVersion(){
			return new String("1.0");
		}


		@Override
		public SensorMode getSensorMode()  throws IOException, InterruptedException{
			// A 2B field of 0 maps to the enum's second value and any other field to its third.
			// The first value is never returned.
			if(getEEPValue(new String("~~WN00@eep,r,2B,0,2~"))==0){
				return SensorMode.values()[1];
			}
			return SensorMode.values()[2];
		}


		@Override
		public String getSerialNumber()  throws IOException, InterruptedException{
			mConnect.write("~~WN00@ini,r,Serial0~\r\n");
			
			byte[]  data=new byte[64];
			int length;
			
			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				return  new String(data).substring(0,length - 2);
			}
			return null;
		}

	
		@Override
		public int getTearOffset() throws IOException, InterruptedException{
			int tparam = getEEPValue(new String("~~WN00@eep,r,01,0,7~"));
			int toffset =0;
			// The top bit of the low byte is a sign and the low 7 bits the magnitude, so 0x85
			// gives -5 and 0x05 gives 5.
			if((tparam & 0x80) > 0)
				toffset = -(tparam & 0x7F);
			else 
				toffset = (tparam & 0x7F);
			return toffset;
		}


		@Override
		public int getprintHorizontalOffset() throws IOException, InterruptedException {
			// The cast to short reads the field as a signed 16-bit value before the sign is
			// flipped. A stored 0xFFF6 becomes -10, so 10 is returned.
			return -(short)getEEPValue(new String("~~WN00@eep,r,0C,0,15~"));
		}


		@Override
		public Boolean hasOtherError() throws IOException, InterruptedException {
			// Each is*() check runs a new status query first, so every call makes one round trip
			// and overwrites the shared flags.
			this.getPrinterStatus();
			if (printStatus.Unused == 1){
				return true;
			} else
				return false;
		}

		@Override
		public Boolean isCutterError() throws IOException, InterruptedException {
			this.getPrinterStatus();
			if (printStatus.LabelWaitFlag == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isHeadOpened() throws IOException, InterruptedException {
			this.getPrinterStatus();
			if (printStatus.PrintHeadPutUp == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isHeadTooHot()  throws IOException, InterruptedException{
			this.getPrinterStatus();
			if (printStatus.OverTemperatureRange == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isPaperNearOut() {
			return false;
		}


		@Override
		public Boolean isPaperOut()  throws IOException, InterruptedException{
			this.getPrinterStatus();
			if (printStatus.PaperOutFlag == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isPaused() throws IOException, InterruptedException {
			this.getPrinterStatus();
			if (printStatus.PauseFlag == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isPrinterBusy()  throws IOException, InterruptedException{
			this.getPrinterStatus();
			// Set only for status code 50.
			if (printStatus.NumberOfFormats != 0)
				return true;

			return false;
		}


		@Override
		public Boolean isReadyToPrint() throws IOException, InterruptedException {
			this.getPrinterStatus();
			// True only when the last reply parsed carried code 0.
			if (isReadyFlag)
				return true;

			return false;
		}


		@Override
		public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
			this.getPrinterStatus();
			if (printStatus.BufferFull == 1)
				return true;

			return false;
		}


		@Override
		public Boolean isRibbonNearOut() {
			return false;
		}


		@Override
		public Boolean isRibbonOut() throws IOException, InterruptedException {
			this.getPrinterStatus();
			if (printStatus.RibbonFlag == 1)
				return true;

			return false;
		}
		
		@Override
		public int getPrinterStatus() throws IOException, InterruptedException{
			mConnect.write("^ee\r\n");

			int length;
			byte[]  data=new byte[256];

			length=mConnect.readDataToString(data, "\r\n");
			if(length > 0){
				String Status=new String(data);
				int value=Integer.valueOf(Status.substring(length-4,length-2));

				// The flags and the ready marker are reset first, so only the code just read is
				// reflected. A failed read returns 1 and leaves the old flags in place.
				printStatus.init();
				isReadyFlag=false;

				// Code 7 sets both the paper-out and the ribbon flags. Codes not listed set the
				// flag read by hasOtherError.
				switch (value){
			        case 0:
			            isReadyFlag=true;
			            break;
			        case 7:
			            printStatus.PaperOutFlag=1;
			            printStatus.RibbonFlag=1;
			            break;
			        case 50:
			            printStatus.NumberOfFormats=1;
			            break;
			        case 81:
			            printStatus.LabelWaitFlag=1;
			            break;
			        case 11:
			            printStatus.PrintHeadPutUp=1;
			            break;
			        case 12:
			            printStatus.PauseFlag=1;
			            break;
			        default:
			            printStatus.Unused=1;
			            break;
				}
				return 0;
			}

			return 1;
		}
	}
	
	public class LabelImageAndFontBPLE implements ILabelImageAndFont{

		@Override
		public void downloadBMP(String bmpFileName, String printerName) 	throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void downloadBMP(byte[] buf, String printerName) 	throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void downloadPCX(String bmpFileName, String printerName) 	throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
			// The name is checked before the file is opened, so a null name fails without touching
			// the file system.
			if(printerName==null)
				throw new IllegalArgumentException();
			FileInputStream f=new FileInputStream(bmpFileName);
			// The whole file is read into a buffer sized by available() and then passed to the
			// byte[] overload.
			byte[] buf=new byte[f.available()];
			while (f.read(buf)>0);
			f.close();
			this.downloadPCX(buf, printerName);
		}

		@Override
		public void downloadPCX(byte[] buf, String printerName) 	throws IllegalArgumentException, IOException, InterruptedException {
			if(printerName==null)
				throw new IllegalArgumentException();
			if(buf==null)
				throw new IllegalArgumentException();
			// Any stored graphic with this name is deleted first. The GM header then announces the
			// byte count, and exactly that many bytes follow with no trailing CRLF.
			mConnect.write("GK\"" + printerName + "\"\r\n");
			mConnect.write(String.format("GM\"%s\"%d\r\n", printerName,buf.length));
			mConnect.write(buf);
		}

		@Override
		public void downloadTTF(String bmpFileName, String printerName) 	throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void downloadTTF(byte[] buf, String printerName) 	throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}
	}

	public class LabelEditBPLE implements ILabelEdit{

		@Override
		public void clearPrintBuffer() 	throws IOException, InterruptedException, BarFunctionNoSupportException{
			// Sends N to clear the label buffer; later drawing commands build a new label.
			mConnect.write("N\r\n");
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
		
		@Override
		public void printBarcode1D(int x, int y, BarCodeType barcodeType, Rotation rotate, byte[] barcodeData, int height, HRIPosition hri, int narrowBarWidth, int wideBarWidth)	throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			String cmd=null;
			String hriPrintMode;
			if (barcodeData == null)
				throw new IllegalArgumentException();

			// Each column repeats the element shifted right. With 2 columns, mGap 16, mLabelWidth
			// 400 and x 10, the second copy goes at x 426.
			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);

				// An HRI position other than None or AlignCenter throws before the first command
				// is written. A null hri throws the same way.
				if(hri==HRIPosition.None)
					hriPrintMode=new String("N");
				else if (hri==HRIPosition.AlignCenter)
					hriPrintMode=new String("B");
				else
					throw new BarFunctionNoSupportException("No Support");

				// Each supported type puts its own symbology code into the same B command. The
				// command ends with an opening quote so the raw data and the closing quote can
				// follow.
				switch (barcodeType){
				case UPCA:
					cmd=String.format("B%d,%d,%d,UA0,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case CODABAR:
					cmd=String.format("B%d,%d,%d,K,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case UPCE:
					cmd=String.format("B%d,%d,%d,UE0,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case Code128:
					cmd=String.format("B%d,%d,%d,1,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case Code39:
					cmd=String.format("B%d,%d,%d,3,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case Code93:
					cmd=String.format("B%d,%d,%d,9,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case ITF25:
					cmd=String.format("B%d,%d,%d,2,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case CodeEAN13:
					cmd=String.format("B%d,%d,%d,E30,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				case CodeEAN8:
					cmd=String.format("B%d,%d,%d,E80,%d,%d,%d,%s,\"",lx,y,rotate.getRotation(),narrowBarWidth,wideBarWidth,height,hriPrintMode);
					break;
				default:
					break;
				}
				mConnect.write(cmd);
				try{
					// Failures writing the barcode bytes are printed and swallowed, and the
					// closing quote is still sent.
					mConnect.write(barcodeData);
				}catch(Exception e){
					e.printStackTrace();
				}
				mConnect.write(new String("\"\r\n"));
			}
		}

		@Override
		public void printBarcode1DAreaAlign(int x, int y, int areaWidth, int areaHeight, Area areaAlign, BarCodeType barcodeType, Rotation rotate, String barcodeData, int height, HRIPosition hri, int ratio, int rowHeight, boolean isFixed)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printBarcodeDataMatrix(int x, int y, Rotation rotate, String pdfData, int rows, int columns, int horizontalCellWidth)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if(pdfData == null)
				throw new IllegalArgumentException();

			DataProcess dprocess = new DataProcess();
			// Cell width must be 1 to 40, and DataProcess must accept the rows and columns pair
			// before anything is sent.
			if(horizontalCellWidth < 1 || horizontalCellWidth > 40)
				throw new IllegalArgumentException();
			if(!dprocess.ValidRowsColumnsDM(rows,columns)){
				throw new IllegalArgumentException();
			}

			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);

				mConnect.write(String.format("b%d,%d,D",lx,y));
				// Rows and columns are sent only when positive. The h part is always sent, because
				// the check above already requires a width of at least 1.
				if(rows>0){
					mConnect.write(String.format(",r%d",rows));
				}
				if(columns>0){
					mConnect.write(String.format(",c%d",columns));
				}
				if(horizontalCellWidth>0){
					mConnect.write(String.format(",h%d",horizontalCellWidth));
				}
				mConnect.write(",\"");
				mConnect.write(pdfData);
				mConnect.write("\"\r\n");
			}
		}

		@Override
		public void printBarcodeMaxiCode(int x, int y, String maxiCodeData, int maxiCodeMode)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			// Only modes 2, 3, 4 and 6 are accepted.
			if(maxiCodeData == null ||maxiCodeMode < 2 || maxiCodeMode > 6 || maxiCodeMode == 5)
				throw new IllegalArgumentException();
			for (int i = 0; i < mColumn; i++) {
				int lx = x;
				if (i > 0)
					lx = x + i * (mGap + mLabelWidth);

				mConnect.write(String.format("b%d,%d,M,m%d,\"", lx, y, maxiCodeMode));
				mConnect.write(maxiCodeData);
				mConnect.write(new String("\"\r\n"));
			}
		}

		@Override
		public void printBarcodePDF417(int x, int y, Rotation rotate, String pdfData, int model, int width,int height, int rows, int columns) throws IllegalArgumentException, IOException, InterruptedException {
			if(pdfData == null)
				throw new IllegalArgumentException();

			// The rotation is turned into the command's o parameter by DataProcess.getAnglePara.
			int m=1;
			m=dataProcess.getAnglePara(rotate);
			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);

				// The two 9999 fields are fixed; width, height, rows, columns and rotation fill
				// the x, y, r, l and o parameters.
				mConnect.write(String.format("b%d,%d,P,9999,9999,x%d,y%d,r%d,l%d,o%d,\"",lx,y,width,height,rows,columns,m));
				mConnect.write(pdfData);
				mConnect.write(new String("\"\r\n"));
			}
		}

		@Override
		public void printBarcodeQR(int x, int y, Rotation rotate, String qrData, String eccLevel, int cellWidth, int model)
				throws IllegalArgumentException, IOException, InterruptedException {
			if(qrData == null)
				throw new IllegalArgumentException();

			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);
				// The model, cell size and eccLevel are put in unchecked; a null eccLevel is
				// written as the text "null".
				mConnect.write(String.format("b%d,%d,Q,m%d,s%d,e%s,iA,\"",lx,y,model,cellWidth,eccLevel));
				mConnect.write(qrData);
				mConnect.write(new String("\"\r\n"));
			}
		}

		@Override
		public void printDottedLine(int startX, int startY, int endX, int endY, int thickness)
				throws IOException, InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printEllipse(int startX, int startY, int diameterX, int diameterY, int thickness)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printImage(int x, int y, String path) throws FileNotFoundException, IOException, InterruptedException {
			// The stream is closed before the check, and a file that BitmapFactory cannot decode
			// gives IllegalArgumentException.
			FileInputStream fis=new FileInputStream(path);
			Bitmap tempBmp=BitmapFactory.decodeStream(fis);
			fis.close();
			if(tempBmp==null)
				throw new IllegalArgumentException();
			this.printImage(x, y, tempBmp);
		}

		@Override
		public void printLine(int startX, int startY, int endX, int endY, int thickness) throws IOException, InterruptedException {
			int sx,sy,ex,ey;
			// The end with the smaller x is always sent first. A line from (50,10) to (20,30) is
			// written as LS20,30,t,50,10.
			if(startX>endX){
				sx=endX;
				sy=endY;
				ex=startX;
				ey=startY;
			}else{
				sx=startX;
				sy=startY;
				ex=endX;
				ey=endY;
			}

			// Both x ends move by the same column step, while the y values stay the same for every
			// column.
			for(int i=0;i<mColumn;i++){
				int lsx = sx;
				int lex = ex;
				if(i>0){
					lsx = sx+i*(mGap+mLabelWidth);
					lex = ex+i*(mGap+mLabelWidth);
				}
				mConnect.write(String.format("LS%d,%d,%d,%d,%d\r\n", lsx,sy,thickness,lex,ey));
			}
		}

		@Override
		public void printRectangle(int x, int y, int width, int height, int thickness)
				throws IOException, InterruptedException {
			int w=0;
			int h=0;
			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);

				// The rectangle is drawn as four filled bars: top, bottom, left and right. For x
				// 10, y 20, width 100, height 50 and thickness 2 the bars are LO10,20,100,2,
				// LO10,68,100,2, LO10,20,2,50 and LO108,20,2,50.
				mConnect.write(String.format("LO%d,%d,%d,%d\r\n", lx, y,width,thickness));
				// If the height is not more than the thickness, h stays 0 and the bottom bar lies
				// on the top one. The same holds for w with the width.
				if(height>thickness)
					h=height-thickness;

				mConnect.write(String.format("LO%d,%d,%d,%d\r\n", lx,(y+h),width,thickness));
				mConnect.write(String.format("LO%d,%d,%d,%d\r\n", lx,y,thickness,height));
				if(width>thickness)
					w=width-thickness;
				mConnect.write(String.format("LO%d,%d,%d,%d\r\n", (w+lx), y,thickness,height));
			}
		}

		@Override
		public void printStoredImage(int x, int y, String printerName)
				throws IllegalArgumentException, IOException, InterruptedException {
			if(printerName == null)
				throw new IllegalArgumentException();
			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);
				// The stored graphic is named in quotes at each column's position.
				mConnect.write(String.format("GG%d,%d,\"%s\"\r\n",lx,y,printerName));
			}
		}

		@Override
		public void printText(int x, int y, String fontName, String textData, Rotation rotate, int xFactor, int yFactor, int inverted)
				throws IllegalArgumentException, IOException, InterruptedException {
			if(fontName == null)
				throw new IllegalArgumentException();
			if(textData == null)
				throw new IllegalArgumentException();

			for(int i=0;i<mColumn;i++){
				int lx = x ;
				if(i>0)
					lx = x + i * (mGap + mLabelWidth);

				// Any non-zero value for inverted selects R; 0 selects N.
				String invert="N";
				if(inverted != 0)
					invert="R";

				int angle = dataProcess.getAnglePara(rotate);

				String cmd=String.format("A%d,%d,%d,%s,%d,%d,%s,\"",lx,y,angle,fontName,xFactor,yFactor,invert);
				mConnect.write(cmd);
				mConnect.write(textData);
				mConnect.write(new String("\"\r\n"));
			}
		}

		@Override
		public void printTextAreaAlign(int x, int y, int areaWidth, int areaHeight, Area areaAlign, String textData, int textWidth, int textHeight, int interval, boolean rotate, boolean bold, int increaseLine, boolean reverse)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printTextLineWrap(int x, int y, String textData, int textWidth, int textHeight, int charSpace, boolean rotate, boolean bold, int lineSpacing)
						throws IllegalArgumentException, IOException, InterruptedException {
			throw new IllegalArgumentException("Not Supported");
		}

		@Override
		public void printTriangle(int x, int y, int xFactor, int yFactor, int x1Factor, int y1Factor, int thickness) throws IOException, InterruptedException {
			// Draws three lines, joining the points (x,y), (xFactor,yFactor) and
			// (x1Factor,y1Factor) in pairs. Each line is repeated per column by printLine.
			this.printLine(x, y, xFactor, yFactor, thickness);
			this.printLine(x, y, x1Factor, y1Factor, thickness);
			this.printLine(xFactor, yFactor, x1Factor, y1Factor, thickness);
		}

		@Override
		public void printWaterMark(int x, int y, String textData, int textWidth, String fontName, int rotate,	int blank1, int blank2) throws IllegalArgumentException, IOException, InterruptedException {
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void selectPrinterCodepage(int codepageID)	throws IOException, InterruptedException, BarFunctionNoSupportException {
			// Listed IDs map to fixed I8 commands, and four of them throw
			// BarFunctionNoSupportException.
			switch(codepageID){
			case 0xFF01:
				mConnect.write("I8,0,001\r\n");
				break;
			case 0xFFFF00F4:
				throw new BarFunctionNoSupportException("Not Supported");
			case 0xFFFF00F5:
				mConnect.write("I8,F,001\r\n");
				break;
			case 0xFFFF00F6:
				mConnect.write("I8,E,001\r\n");
				break;
			case 0xFFFF00F7:
				mConnect.write("I8,D,001\r\n");
				break;
			case 0xFFFF00F8:
				mConnect.write("I8,A,001\r\n");
				break;
			case 0xFFFF00F9:
				mConnect.write("I8,C,001\r\n");
				break;
			case 0xFFFF00FA:
				mConnect.write("I8,B,001\r\n");
				break;
			case 0xFFFF00FB:
				mConnect.write("I8,1,001\r\n");
				break;
			case 0xFFFF00FC:
				throw new BarFunctionNoSupportException("Not Supported");
			case 0xFFFF00FD:
				throw new BarFunctionNoSupportException("Not Supported");
			case 0xFFFF00FE:
				throw new BarFunctionNoSupportException("Not Supported");
			default:
				// IDs without a case are sent in decimal, so 437 becomes I8,437,001.
				mConnect.write(String.format("I8,%d,001\r\n", codepageID));
				break;
			}
		}

		@Override
		public void setBarcode1DArea(int x, int y, int areaWidth, int areaHeight, Area areaAlign, BarCodeType barcodeType, Rotation rotate, String barcodeData, int height, HRIPosition hri, int ratio, int rowHeight)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setColumn(int columns, int rowSpacing)	throws IOException {
			// Stored without checks or a command. A column count of 0 makes every drawing loop
			// write nothing; call this before setLabelSize, which reads both values.
			mColumn = columns;
			mGap=rowSpacing;
		}

		@Override
		public int setEnglishFont(String fontName, int fontSize)	throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setLabelSize(int width, int height) throws IOException, InterruptedException {
			int lwidth = 0;
			// The q width covers all columns and the gaps between them. With 2 columns, gap 16 and
			// width 400 it is 16 + 800 = 816.
			lwidth = (mColumn - 1) * mGap;
			lwidth += width * mColumn;
			mConnect.write(String.format("q%d\r\n", lwidth));
			mLabelWidth = width;
		}

		@Override
		public void setMeasuringUnit(PrnUnit unit) throws IOException {
			// Only stores the unit; no command is sent.
			mUnit=unit;
		}

		@Override
		public void setMultiArea(int x, int y, int areaWidth, int areaHeight, Area areaAlign, String textData, int textWidth, int textHeight, int interval, boolean rotate, boolean bold, int increaseLine)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setTextArea(int x, int y, int areaWidth, int areaHeight, Area areaAlign, int increaseLine, String textData, int interval, int increaseChar)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void printText(int x, int y, String fontName, String textData, Rotation rotate, int xFactor, int yFactor, int inverted, int blackWidth)
				throws IllegalArgumentException, IOException, InterruptedException {
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void textMulti(int x, int y, String textData, int fontSize, int width, boolean rotate, boolean bold, int increaseLine) throws IllegalArgumentException, IOException, InterruptedException {
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void textMulti(int x, int y, String textData, int fontSize, int width, int increaseLeft, boolean rotate, boolean bold, int nn)
				throws IllegalArgumentException, IOException, InterruptedException {
			throw new IllegalArgumentException("No Support");
		}

		@Override
		public void printImage(int x, int y, Bitmap image) throws IllegalArgumentException, IOException, InterruptedException {
			if(image==null)
				throw new IllegalArgumentException();

			int width = image.getWidth();
			int height= image.getHeight();

			// Row width is rounded up to a multiple of 32 pixels and then turned into bytes. A
			// 100-pixel-wide image gives 128 pixels, or 16 bytes per row.
			int nwidth =(width+31)/32*32;
			nwidth=nwidth/8;
			byte[] imgbuf =new byte[height*nwidth];
			Arrays.fill(imgbuf,(byte)0);
			
			// GRFCompress fills the packed buffer from the bitmap; a negative result rejects the
			// image before anything is sent.
			int re = new GRFCompress().ImageFormatConvert(image, imgbuf);
			if(re < 0)
				throw new IllegalArgumentException();

			byte[] by = {(byte)0x80,(byte)0x40,(byte)0x20,(byte)0x10,(byte)0x08,(byte)0x04,(byte)0x02,(byte)0x01};
			byte a;
			for(int i=0;i<height;i++){
				// Every padding bit past the image width is set to 1, most significant bit first,
				// for instance columns 100 to 127 when the width is 100.
				for(int j=width;j<nwidth*8;j++){
					a=by[j%8];
					imgbuf[i*nwidth+j/8]|=a;
				}
			}

			byte[] c;
			int m,n;
			// Swaps row j with row height-1-j to reverse the row order. For height 5, rows 0 and 4
			// and rows 1 and 3 are swapped, and row 2 stays put.
			for(int j=0;j<height/2;j++){
				c=new byte[nwidth];
				m=j*nwidth;
				n=(height-j-1)*nwidth;
				System.arraycopy(imgbuf,n,c,0,nwidth);
				System.arraycopy(imgbuf,m,imgbuf,n,nwidth);
				System.arraycopy(c,0,imgbuf,m,nwidth);
			}

			for(int i=0;i<mColumn;i++){
				int ix = x ;
				if(i>0)
					ix = x + i * (mGap + mLabelWidth);

				// The GW header gives the position, the bytes per row and the row count, and the
				// packed rows follow as raw bytes. Write failures on those bytes are printed and
				// swallowed.
				mConnect.write(String.format("GW%d,%d,%d,%d,", ix,y,nwidth,height));
				try{
					mConnect.write(imgbuf);
				}catch(Exception e){
					e.printStackTrace();
				}
				mConnect.write(new String("\r\n"));
			}
		}

	}

}
